package steps;

import se.velvivio.R;

/** The notice dialog's default button icons, which NoticeConfig.Builder starts from. */
public final class NoticeDefaults {
    public static final int DEFAULT_POSITIVE_ICON_RES = R.drawable.ic_check;
    public static final int DEFAULT_NEGATIVE_ICON_RES = R.drawable.ic_close;

    private NoticeDefaults() {
    }
}
