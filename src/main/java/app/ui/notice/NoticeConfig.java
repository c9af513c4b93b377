/*
 * Holds the settings of a notice dialog: title, message, positive and negative labels and icons,
 * and whether it is cancelable and dismissed on touch. Instances come only from the nested
 * Builder, which starts from the NoticeDefaults icons with both flags true and copies its current
 * values into a new NoticeConfig on each build call.
 */
package app.ui.notice;

import android.content.Context;

import steps.NoticeDefaults;

public class NoticeConfig {
    private final CharSequence title;
    private final CharSequence message;
    private final CharSequence positiveLabel;
    private final CharSequence negativeLabel;
    private final int positiveIconRes;
    private final int negativeIconRes;
    private final boolean cancelable;
    private final boolean dismissOnTouch;

    /**
     * Private so configs come only from Builder.build; every field is final, so a config never
     * changes after creation.
     */
    private NoticeConfig(
            CharSequence title,
            CharSequence message,
            CharSequence positiveLabel,
            CharSequence negativeLabel,
            int positiveIconRes,
            int negativeIconRes,
            boolean cancelable,
            boolean dismissOnTouch) {
        this.title = title;
        this.message = message;
        this.positiveLabel = positiveLabel;
        this.negativeLabel = negativeLabel;
        this.positiveIconRes = positiveIconRes;
        this.negativeIconRes = negativeIconRes;
        this.cancelable = cancelable;
        this.dismissOnTouch = dismissOnTouch;
    }

    public CharSequence getNegativeLabel() {
        return negativeLabel;
    }

    public int getNegativeIconRes() {
        return negativeIconRes;
    }

    public CharSequence getPositiveLabel() {
        return positiveLabel;
    }

    public int getPositiveIconRes() {
        return positiveIconRes;
    }

    public CharSequence getMessage() {
        return message;
    }

    public CharSequence getTitle() {
        return title;
    }

    public boolean isDismissOnTouch() {
        return dismissOnTouch;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * Only title and message have setters, so built configs keep null labels, the NoticeDefaults
     * icons and both flags true.
     */
    public static class Builder {
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveLabel;
        private CharSequence negativeLabel;
        private int positiveIconRes;
        private int negativeIconRes;
        private boolean cancelable;
        private boolean dismissOnTouch;

        public Builder(Context context) {
            positiveIconRes = NoticeDefaults.DEFAULT_POSITIVE_ICON_RES;
            negativeIconRes = NoticeDefaults.DEFAULT_NEGATIVE_ICON_RES;
            cancelable = true;
            dismissOnTouch = true;
        }

        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * produce several configs.
         */
        public NoticeConfig build() {
            return new NoticeConfig(title, message, positiveLabel, negativeLabel, positiveIconRes, negativeIconRes, cancelable, dismissOnTouch);
        }

        /**
         * Setters return the builder so calls can be chained before build.
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }
    }
}
