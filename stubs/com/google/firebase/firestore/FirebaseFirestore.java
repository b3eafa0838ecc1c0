package com.google.firebase.firestore;

import app.messaging.Client;

public class FirebaseFirestore {
  public final Client k;

  public FirebaseFirestore(Client client) {
    this.k = client;
  }
}
