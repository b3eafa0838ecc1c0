package firestoreplugin;

public class AggregateResultMessage {
  public AggregateTypeMessage type;
  public String field;
  public Double value;

  public void setType(AggregateTypeMessage type) {
    this.type = type;
  }
}
