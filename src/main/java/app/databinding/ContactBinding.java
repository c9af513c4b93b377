/*
 * Looks up the contact screen's views once and keeps direct references to the ones callers use.
 * inflate creates the fragment_contact view tree without attaching it, optionally adds it to
 * parent, and passes it to bind. bind then fetches twenty-one required children by id in a fixed
 * order, with each lookup nested inside the previous non-null check. The first lookup that returns
 * null drops out to the end, where id still holds that view's id and is turned into an error. Only
 * when every view is present does bind build the binding, with the root cast to ScrollView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;
import androidx.viewbinding.ViewBindings;

/**
 * Final with a private constructor, so instances only come from bind, either directly or through
 * inflate.
 */
public final class ContactBinding {
    /**
     * Held privately and exposed through getRoot with the ScrollView type that bind casts to.
     */
    private final ScrollView root;

    /**
     * Only the version text of the app_info area is kept; the app_info container itself is checked
     * in bind but not stored.
     */
    public final ICABankTextView appVersionText;

    public final ConstraintLayout blockCardLayout;

    public final ICABankButton callButton;

    public final ConstraintLayout facebookLayout;

    public final ConstraintLayout faqLayout;

    public final ConstraintLayout openingHoursLayout;

    public final ConstraintLayout opinionsLayout;

    /**
     * Holds the view found under right_nav_locked_block_card, not right_nav_arrow_block_card; the
     * plain arrow views are passed to the constructor but not kept.
     */
    public final ImageView lockedBlockCardArrow;

    public final ImageView lockedSecureMessageArrow;

    /**
     * Text view from secure_messages_count_text; the separate secure_message_text view is looked
     * up but not stored.
     */
    public final ICABankTextView secureMessagesCountText;

    public final ConstraintLayout secureMessagesLayout;

    /**
     * Of the twenty-one child views passed in, eleven are stored. appInfo, dividerView, the text
     * views blockCardText, facebookText, faqText, openingHoursTextView, opinionText and
     * secureMessage, and the two navArrow images are required by bind but dropped here.
     */
    private ContactBinding(ScrollView rootView, LinearLayout appInfo,
                           ICABankTextView appVersionTextView,
                           ICABankTextView blockCardText,
                           ConstraintLayout blockCardView,
                           ICABankButton callBtn,
                           View dividerView,
                           ICABankTextView facebookText,
                           ConstraintLayout facebookView,
                           ICABankTextView faqText,
                           ConstraintLayout faqViewLayout,
                           ICABankTextView openingHoursTextView,
                           ConstraintLayout openingHoursViewLayout,
                           ICABankTextView opinionText,
                           ConstraintLayout opinionViewLayout,
                           ImageView navArrowBlockCard,
                           ImageView navArrowSecureMessage,
                           ImageView lockedBlockCardImg,
                           ImageView lockedSecureMessageImg,
                           ICABankTextView secureMessage,
                           ICABankTextView secureMessageCountTextView,
                           ConstraintLayout secureMessageViewLayout) {
        this.root = rootView;
        this.appVersionText = appVersionTextView;
        this.blockCardLayout = blockCardView;
        this.callButton = callBtn;
        this.facebookLayout = facebookView;
        this.faqLayout = faqViewLayout;
        this.openingHoursLayout = openingHoursViewLayout;
        this.opinionsLayout = opinionViewLayout;
        this.lockedBlockCardArrow = lockedBlockCardImg;
        this.lockedSecureMessageArrow = lockedSecureMessageImg;
        this.secureMessagesCountText = secureMessageCountTextView;
        this.secureMessagesLayout = secureMessageViewLayout;
    }

    /**
     * Returns the ScrollView that bind received as rootView.
     */
    public ScrollView getRoot() {
        return root;
    }

    public static ContactBinding inflate(LayoutInflater inflater,
                                         ViewGroup parent,
                                         boolean attachToParent) {
        // Inflating against parent with attach false lets the parent's layout params be applied to
        // the new root without adding it yet.
        View root = inflater.inflate(R.layout.fragment_contact, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it;
        // with false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view still throws even though the root may
        // already be in parent.
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that is absent, and
     * ClassCastException if a found view or the root has a different type than expected.
     */
    public static ContactBinding bind(View rootView) {
        // Holds the id of the lookup in progress; it is assigned before each search so that, on
        // failure, it still names the view that was not found.
        int id;
        id = R.id.app_info;
        // findChildViewById searches only the views below rootView, so rootView itself is never
        // matched.
        LinearLayout appInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (appInfo != null) {
            id = R.id.app_version_text_view;
            ICABankTextView appVersionText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
            if (appVersionText != null) {
                // Lookups run in this fixed order, so when several views are missing, only the
                // earliest one is reported.
                id = R.id.block_card_text;
                ICABankTextView blockCardText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
                if (blockCardText != null) {
                    id = R.id.block_card_view;
                    ConstraintLayout blockCardView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (blockCardView != null) {
                        id = R.id.call_button;
                        ICABankButton callButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
                        if (callButton != null) {
                            id = R.id.divider_view;
                            // The divider is looked up as a plain View, so any view type under
                            // divider_view passes.
                            View dividerView = ViewBindings.findChildViewById(rootView, id);
                            if (dividerView != null) {
                                id = R.id.facebook_text;
                                ICABankTextView facebookText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
                                if (facebookText != null) {
                                    id = R.id.facebook_view;
                                    ConstraintLayout facebookView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (facebookView != null) {
                                        id = R.id.faq_text;
                                        ICABankTextView faqText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (faqText != null) {
                                            id = R.id.faq_view;
                                            ConstraintLayout faqView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (faqView != null) {
                                                id = R.id.opening_hours;
                                                ICABankTextView openingHours = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
                                                // opening_hours is read as a text view, separate
                                                // from the opening_hours_view container that is
                                                // stored as openingHoursLayout.
                                                if (openingHours != null) {
                                                    id = R.id.opening_hours_view;
                                                    ConstraintLayout openingHoursView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (openingHoursView != null) {
                                                        id = R.id.opinions_text;
                                                        ICABankTextView opinionsText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (opinionsText != null) {
                                                            id = R.id.opinions_view;
                                                            ConstraintLayout opinionsView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (opinionsView != null) {
                                                                id = R.id.right_nav_arrow_block_card;
                                                                // The plain arrow images and the locked images below
                                                                // use separate ids, and all four must exist.
                                                                ImageView rightNavArrowBlockCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (rightNavArrowBlockCard != null) {
                                                                    id = R.id.right_nav_arrow_secure_message;
                                                                    ImageView rightNavArrowSecureMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (rightNavArrowSecureMessage != null) {
                                                                        id = R.id.right_nav_locked_block_card;
                                                                        ImageView rightNavLockedBlockCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (rightNavLockedBlockCard != null) {
                                                                            id = R.id.right_nav_locked_secure_message;
                                                                            ImageView rightNavLockedSecureMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (rightNavLockedSecureMessage != null) {
                                                                                id = R.id.secure_message_text;
                                                                                ICABankTextView secureMessageText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (secureMessageText != null) {
                                                                                    id = R.id.secure_messages_count_text;
                                                                                    ICABankTextView secureMessagesCountText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (secureMessagesCountText != null) {
                                                                                        id = R.id.secure_messages_view;
                                                                                        // The last lookup; this container becomes
                                                                                        // secureMessagesLayout.
                                                                                        ConstraintLayout secureMessagesView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (secureMessagesView != null) {
                                                                                            // Reached only when all twenty-one lookups
                                                                                            // succeeded; the cast requires the layout's root to
                                                                                            // be a ScrollView.
                                                                                            return new ContactBinding((ScrollView) rootView, appInfo, appVersionText,
                                                                                                    blockCardText, blockCardView, callButton, dividerView, facebookText,
                                                                                                    facebookView, faqText, faqView, openingHours, openingHoursView,
                                                                                                    opinionsText, opinionsView, rightNavArrowBlockCard,
                                                                                                    rightNavArrowSecureMessage, rightNavLockedBlockCard,
                                                                                                    rightNavLockedSecureMessage, secureMessageText,
                                                                                                    secureMessagesCountText, secureMessagesView);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if app_info and app_version_text_view are found but block_card_text is not, id
        // still equals R.id.block_card_text here, and getResourceName turns it into its full
        // package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException rather than left as a null field,
        // so every public field of a built binding is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
