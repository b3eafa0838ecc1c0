package firestoreplugin;

import firebasecore.PigeonReply;

public interface ResultCallback extends PigeonReply {}
