package firebasecore;

public class InitializeResponse {
  public String name;
  public OptionsMessage options;
}
