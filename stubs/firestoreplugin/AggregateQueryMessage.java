package firestoreplugin;

public class AggregateQueryMessage {
  public AggregateTypeMessage type;
  public String field;
}
