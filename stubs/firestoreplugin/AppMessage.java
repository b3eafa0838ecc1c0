package firestoreplugin;

public class AppMessage {
  public String appName;
}
