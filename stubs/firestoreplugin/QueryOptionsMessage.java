package firestoreplugin;

public class QueryOptionsMessage {
  public SourceMessage source;
  public String serverTimestampBehavior;
}
