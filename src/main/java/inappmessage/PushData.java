/*
 * Holds one push or in-app message: the ids used in analytics events, the template name that
 * selects the large or small layout, its actions, and its display content. actions and content
 * start non-null, so an empty payload reads as no actions and blank content.
 */
package inappmessage;

/**
 * Holds push/IAM data.
 *
 */
public class PushData {
    public String creativeId;
    public String taskId;
    public String eventType;
    public String template;
    public String eventId;

    public PushAction[] actions = new PushAction[0];
    public PushContent content = new PushContent();
    public boolean enabled = false;

    public static class PushContent {
        public String title;
        public String body;
        public String imagePath;

        public PushButton primaryButton;
        public PushButton secondaryButton;
        public PushStyle primaryStyle;
        public PushStyle secondaryStyle;
    }

    public static class PushAction {
        public String name;
        public String uri;
    }

    public static class PushButton {

    }

    public static class PushStyle {

    }
}
