/*
 * Finds the secure message form's views, from the subject and message inputs to the file
 * attachment row and upload controls, and keeps ten of them. inflate builds
 * fragment_secure_message detached, attaches it on request and calls bind. bind requires fifteen
 * ids in a fixed order, each nested in the previous success, and throws an error naming the first
 * absent one; the root must be a ScrollView. The trailing getters return existing fields under
 * id-based names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import se.velvivio.R;
import se.velvivio.ui.util.CustomTextInputLayout;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankEditText;
import se.velvivio.ui.view.ICAInformationView;
import androidx.viewbinding.ViewBindings;

/**
 * Final with a private constructor, so every instance passes through bind.
 */
public final class SecureMessageBinding {
    private final ScrollView root;

    /**
     * Found under fileImageView; also returned by getFileImageView.
     */
    public final ImageView fileImage;

    public final TextView filePath;

    public final ProgressBar fileProgress;

    /**
     * Found under messageInputEditText, not messageInputLayout, which is stored in a separate
     * field.
     */
    public final ICABankEditText messageInput;

    public final CustomTextInputLayout messageInputLayout;

    /**
     * Holds the view from the removeFile id; its type is ImageView.
     */
    public final ImageView removeFileButton;

    public final ICABankEditText subjectInput;

    public final CustomTextInputLayout subjectInputLayout;

    public final ICABankButton uploadButton;

    /**
     * Only this container is kept; the uploadInfo view is required by bind but not stored.
     */
    public final ConstraintLayout uploadInfoContainer;

    /**
     * focusableParent, guidelineView, messageImg, subjectImg and uploadTextInfo are required by
     * bind but not stored here, so the binding can't return them.
     */
    private SecureMessageBinding(ScrollView rootView, ImageView imageView,
                                 TextView path,
                                 ProgressBar progressView,
                                 ConstraintLayout parentLayout,
                                 Guideline guidelineView,
                                 ImageView messageImg,
                                 ICABankEditText messageEditText,
                                 CustomTextInputLayout messageInputParentLayout,
                                 ImageView removeFileImg,
                                 ImageView subjectImg,
                                 ICABankEditText subjectEditText,
                                 CustomTextInputLayout subjectInputParentLayout,
                                 ICABankButton uploadBtn,
                                 ICAInformationView uploadTextInfo,
                                 ConstraintLayout uploadInfoContainerLayout) {
        this.root = rootView;
        this.fileImage = imageView;
        this.filePath = path;
        this.fileProgress = progressView;
        this.messageInput = messageEditText;
        this.messageInputLayout = messageInputParentLayout;
        this.removeFileButton = removeFileImg;
        this.subjectInput = subjectEditText;
        this.subjectInputLayout = subjectInputParentLayout;
        this.uploadButton = uploadBtn;
        this.uploadInfoContainer = uploadInfoContainerLayout;
    }

    /**
     * Returns the ScrollView that bind received.
     */
    public ScrollView getRoot() {
        return root;
    }

    public static SecureMessageBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent,
                                               boolean attachToParent) {
        // Passing parent with attach false lets the parent supply layout params before any
        // addView.
        View root = inflater.inflate(R.layout.fragment_secure_message, parent, false);
        // With attachToParent true, a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException for the first absent id, and ClassCastException when a found
     * view has another type, such as a non-Guideline view under R.id.guideline.
     */
    public static SecureMessageBinding bind(View rootView) {
        int id;
            // Each id is assigned before its lookup so that, after a miss, it still names the view
            // that was not found.
            id = R.id.fileImageView;
            ImageView fileImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            // Lookup order decides which id is reported when several are missing.
            if (fileImageView != null) {
                id = R.id.filePath;
                TextView filePath = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (filePath != null) {
                    id = R.id.fileProgress;
                    ProgressBar fileProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                    if (fileProgress != null) {
                        id = R.id.focusableParent;
                        ConstraintLayout focusableParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (focusableParent != null) {
                            id = R.id.guideline;
                            // The guideline is required and cast, even though the binding does not
                            // keep it.
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                            if (guideline != null) {
                                id = R.id.messageImageView;
                                ImageView messageImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (messageImageView != null) {
                                    id = R.id.messageInputEditText;
                                    // The edit text and its layout are checked as separate ids;
                                    // both are stored, as messageInput and messageInputLayout.
                                    ICABankEditText messageEditText = (ICABankEditText) ViewBindings.findChildViewById(rootView, id);
                                    if (messageEditText != null) {
                                        id = R.id.messageInputLayout;
                                        CustomTextInputLayout messageInputLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (messageInputLayout != null) {
                                            id = R.id.removeFile;
                                            ImageView removeFile = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (removeFile != null) {
                                                id = R.id.subjectImageView;
                                                ImageView subjectImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                // subjectImageView mirrors messageImageView: it is
                                                // required by bind but not kept.
                                                if (subjectImageView != null) {
                                                    id = R.id.subjectInputEditText;
                                                    ICABankEditText subjectEditText = (ICABankEditText) ViewBindings.findChildViewById(rootView, id);
                                                    if (subjectEditText != null) {
                                                        id = R.id.subjectInputLayout;
                                                        CustomTextInputLayout subjectInputLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (subjectInputLayout != null) {
                                                            id = R.id.uploadButton;
                                                            ICABankButton uploadBtn = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
                                                            if (uploadBtn != null) {
                                                                id = R.id.uploadInfo;
                                                                // uploadInfo must be present and of this view type,
                                                                // though it is not kept.
                                                                ICAInformationView uploadInfo = (ICAInformationView) ViewBindings.findChildViewById(rootView, id);
                                                                if (uploadInfo != null) {
                                                                    id = R.id.uploadInfoContainer;
                                                                    ConstraintLayout uploadInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (uploadInfoContainer != null) {
                                                                        // Reached only after all fifteen lookups succeed;
                                                                        // the ScrollView cast applies to rootView itself,
                                                                        // which the lookups never match.
                                                                        return new SecureMessageBinding((ScrollView) rootView, fileImageView, filePath, fileProgress,
                                                                                focusableParent, guideline, messageImageView, messageEditText,
                                                                                messageInputLayout, removeFile, subjectImageView, subjectEditText,
                                                                                subjectInputLayout, uploadBtn, uploadInfo, uploadInfoContainer);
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

        // Example: with the first four views present but guideline missing, id equals
        // R.id.guideline, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Since every failed check throws, all fields of a returned binding are non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The names the fragment reads these views by (their view ids).
    public ImageView getFileImageView() { return fileImage; }
    /**
     * Same view as removeFileButton, under the removeFile id name.
     */
    public ImageView getRemoveFile() { return removeFileButton; }
    /**
     * Returns subjectInput, the view from subjectInputEditText.
     */
    public ICABankEditText getSubjectInputEditText() { return subjectInput; }
    /**
     * Returns messageInput, the view from messageInputEditText.
     */
    public ICABankEditText getMessageInputEditText() { return messageInput; }
}
