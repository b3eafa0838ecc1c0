package plugins;

public class MessagingPlugin {
}
