package firebasecore;

import firebaseapp.AppOptions;

public class InitializeResponse {
  public String name, authDomain;
  public AppOptions options;
}
