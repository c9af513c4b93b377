/*
 * Represents one secure message read from JSON, with body, subject, dates and flags that say
 * whether it is read, replyable, allows file uploads or shows a card link. Most fields pair with a
 * getter and setter, and it implements Serializable so the whole object can pass through Java
 * serialization.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class SecureMessage implements Serializable {
    @JsonProperty("Body")
    private String body;
    @JsonProperty("CategoryId")
    private int categoryId;
    @JsonProperty("CreatedDate")
    private String createdDate;
    @JsonProperty("Email")
    @Deprecated
    private String email;
    @JsonProperty("Errand")
    private String errand;
    @JsonProperty("FileUploadIsAllowed")
    private boolean fileUploadIsAllowed;
    /**
     * The message's own id comes from the JSON key SecureMessageId.
     */
    @JsonProperty("SecureMessageId")
    private int id;
    @JsonProperty("IsRead")
    private boolean isRead;
    /**
     * Zero when the JSON key is absent, since it is a primitive int.
     */
    @JsonProperty("OriginalSecureMessageId")
    private int originalSecureMessageId;
    @JsonProperty("Replyable")
    private boolean replyable;
    @JsonProperty("ShowMyCardsLink")
    private boolean showMyCardsLink;
    @JsonProperty("Subject")
    private String subject;

    public SecureMessage() {}

    public String getBody() {
        return body;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getErrand() {
        return errand;
    }

    public int getId() {
        return id;
    }

    public int getOriginalSecureMessageId() {
        return originalSecureMessageId;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * The doubled Is comes from the field name fileUploadIsAllowed.
     */
    public boolean isFileUploadIsAllowed() {
        return fileUploadIsAllowed;
    }

    public boolean isRead() {
        return isRead;
    }

    public boolean isReplyable() {
        return replyable;
    }

    public boolean isShowMyCardsLink() {
        return showMyCardsLink;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setErrand(String errand) {
        this.errand = errand;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Takes a boxed Boolean but stores a primitive, so passing null throws NullPointerException on
     * unboxing; the same holds for setReplyable and setShowMyCardsLink.
     */
    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public void setOriginalSecureMessageId(int originalSecureMessageId) {
        this.originalSecureMessageId = originalSecureMessageId;
    }

    public void setReplyable(Boolean replyable) {
        this.replyable = replyable;
    }

    public void setShowMyCardsLink(Boolean showMyCardsLink) {
        this.showMyCardsLink = showMyCardsLink;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
