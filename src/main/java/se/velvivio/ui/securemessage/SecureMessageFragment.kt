/*
 * Runs the screen for writing a secure message with a subject, a body and an optional PDF or image
 * attachment, and leaves the decisions to a presenter. The presenter is built lazily from the
 * hosting activity's intent extras and injected services, with this fragment as its view. Text
 * edits go to it as debounced event streams, and it answers through render, which drives loading
 * dialogs, the form fields and the attachment row. Attachments come from the system document
 * picker: onActivityResult copies a PDF to cache or downsamples an image to JPEG, then attaches
 * the file. onAuthorized wires the buttons before calling load, and onDestroy disposes the
 * presenter.
 */
package se.velvivio.ui.securemessage

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import app.analytics.ErrorEvent
import app.common.LoadingDialogs
import app.common.StringProvider
import app.databinding.SecureMessageBinding
import app.extensions.ifBothPresent
import app.flow.DialogUtils
import app.flow.FileUtils
import app.navigation.AnalyticsTracker
import app.securemessage.Dismissed
import app.securemessage.ErrorState
import app.securemessage.HideProgress
import app.securemessage.Idle
import app.securemessage.MessageDeleted
import app.securemessage.NoEvent
import app.securemessage.NoFile
import app.securemessage.SecureMessageEvent
import app.securemessage.SecureMessageFormState
import app.securemessage.SecureMessagePresenter
import app.securemessage.SecureMessageState
import app.securemessage.SecureMessageView
import app.securemessage.ShowMessage
import app.securemessage.ShowProgress
import app.securemessage.ShowTitle
import app.service.AccessPolicyCache
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.android.ext.android.inject
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.ui.setGone
import se.velvivio.ui.setInvisible
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.setTextWithoutHintAnimation
import se.velvivio.ui.setVisible
import java.io.File
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxbinding3.view.focusChanges

@Instrumented
class SecureMessageFragment : BaseFragment(), SecureMessageView {

    companion object {
        /**
         * Request code used to recognise the document picker's result in onActivityResult.
         */
        private const val RC_SEARCH_FILE_ACCESS: Int = 1001
    }

    private val router: StringProvider by inject()
    private val service: AccessPolicyCache by inject()
    private val messageHandler: AnalyticsTracker by inject()
    /**
     * Read on first access. A missing "id" extra gives 0, and no attached activity gives null.
     */
    private val extraIdLazy = lazy { activity?.intent?.getIntExtra("id", 0) }
    val extraId: Int? by extraIdLazy

    /**
     * Yields null when the "reply" extra is absent, so an unset flag stays distinct from an
     * explicit false.
     */
    private val replyLazy = lazy {
        val extras = activity?.intent?.extras
        if (extras?.containsKey("reply") == true)
            extras.getBoolean("reply")
        else null
    }
    private val replyFlag: Boolean? by replyLazy
    private lateinit var binding: SecureMessageBinding
    /**
     * Built on first access to viewModel with this fragment as its view. Any first access must
     * therefore come after onCreateView, because the stream methods read binding.
     */
    private val viewModelLazy = lazy {
        SecureMessagePresenter(
            serviceFacade,
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
            messageHandler,
            router,
            this,
            extraId,
            replyFlag,
            service
        )
    }

    val viewModel: SecureMessagePresenter by viewModelLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call the send menu item is never created or prepared.
        setHasOptionsMenu(true)
        binding = SecureMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because viewModel is lazy, this access builds the presenter if nothing touched it
        // before, and then disposes it.
        viewModel.dispose()
    }

    override fun subjectChanges(): io.reactivex.Flowable<SecureMessageEvent> {

        // throttleLast samples the text every 100 ms, and debounce waits for 200 ms of quiet.
        // distinctUntilChanged drops repeats, so typing "abc" quickly yields a single
        // ShowMessage("abc").
        val subjectInput = binding.subjectInputEditText.textChanges()
            .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
            .throttleLast(100, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
            .debounce(200, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
            .onBackpressureLatest()
            .map { it.toString() }
            .distinctUntilChanged()
            .map<SecureMessageEvent> {
                ShowMessage(
                    it
                )
            }
        // focusChanges emits the current focus at subscription, and skip(1) drops it. After that,
        // only focus losses pass the filter and arrive merged as NoEvent alongside the text
        // events.
        return io.reactivex.Flowable.merge(
            subjectInput,
            binding.subjectInputEditText.focusChanges()
                .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                .skip(1)
                .filter { !it }
                .map { NoEvent() }
        )
    }

    override fun onAuthorize() {
        checkSession()
    }

    override fun onAuthorized() {

        // The debounced listener keeps rapid taps from launching several pickers.
        binding.uploadButton.setOnDebouncedClickListener {
            openFilePicker()
        }

        binding.removeFile.setOnDebouncedClickListener {
            activity?.let {
                // The dialog is not cancelable. OK clears the attachment in the presenter and
                // restores the upload controls, while Cancel has no action.
                DialogUtils.showAlertDialog(
                    it,
                    getString(R.string.secure_message_remove_document),
                    false,
                    getString(R.string.ok),
                    { _, _ ->
                        viewModel.clearAttachment()
                        showFileSelected()
                    },
                    getString(R.string.cancel), null
                )
            }
        }

        // Runs after both listeners are set, so the first rendered state finds the buttons wired.
        viewModel.load()
    }


    override fun bodyChanges(): io.reactivex.Flowable<SecureMessageEvent> {
        // Same pipeline as the subject field. Body text reaches the presenter as ShowMessage
        // events, and losing focus sends NoEvent.
        val messageInput = binding.messageInputEditText.textChanges()
            .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
            .throttleLast(100, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
            .debounce(200, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
            .onBackpressureLatest()
            .map { it.toString() }
            .distinctUntilChanged()
            .map<SecureMessageEvent> {
                ShowMessage(
                    it
                )
            }
        return io.reactivex.Flowable.merge(
            messageInput,
            binding.messageInputEditText.focusChanges()
                .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                .skip(1)
                .filter { !it }
                .map { NoEvent() }
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        // Only successful results for the picker request code are handled; every other result is
        // ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_SEARCH_FILE_ACCESS) {

            // Pairs the picked URI with the context so the block below receives both as file and
            // context.
            val uri = intent?.data to context

            uri.ifBothPresent { file, context ->

                with(context) {

                    // Finds every activity matching the result intent and grants each one read and
                    // write access to the picked URI.
                    val resInfoList =
                        intent?.let { packageManager.queryIntentActivities(it, PackageManager.MATCH_DEFAULT_ONLY) }

                    resInfoList?.forEach {
                        grantUriPermission(
                            it.activityInfo.packageName,
                            file,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                    or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }

                    val displayName = FileUtils.resolveDisplayName(context, file)

                    // The extension comes from the MIME type the content resolver reports, not
                    // from the display name; for example "application/pdf" gives "pdf".
                    val fileType = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(file))

                    fun isImage(): Boolean {
                        return "jpg" == fileType || "png" == fileType || "jpeg" == fileType
                    }

                    fun isPdf(): Boolean {
                        return "pdf" == fileType
                    }

                    // resolved is false only when an image cannot be decoded. Unsupported types
                    // show their own message and count as resolved, so the generic error below is
                    // skipped.
                    val resolved = when {
                        isPdf() -> {
                            binding.filePath.text = displayName
                            // The PDF is copied into the app cache and that copy, not the URI, is
                            // attached.
                            val path = FileUtils.copyUriToCache(context, file)
                            viewModel.attachFile(File(path))
                            true
                        }
                        isImage() -> {
                            binding.filePath.text = displayName
                            // result is null when loadBitmap returns null. Otherwise the decoded
                            // bitmap is re-encoded as JPEG and that file is attached.
                            val result = loadBitmap(file)?.let {
                                viewModel.attachFile(FileUtils.saveBitmapAsJpeg(it, context))
                            }
                            result != null
                        }

                        else -> {
                            // Anything other than jpg, jpeg, png or pdf, for example "gif", ends
                            // here.
                            showMessageText(getString(R.string.file_upload_not_supported))
                            true
                        }
                    }

                    // On decode failure the user sees an error and the upload controls come back.
                    if (!resolved) {
                        showMessageText(getString(R.string.file_upload_error))
                        showFileSelected()
                    }

                }

            }

        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.send_message, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The send item is shown only when the presenter allows a reply. renderFormState re-runs
        // this through invalidateOptionsMenu.
        menu.findItem(R.id.send_message)?.isVisible = viewModel.canReply()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.send_message -> {
                // The send is delegated to the presenter, and the superclass result is returned.
                viewModel.send()
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Maps each presenter state to UI changes. State types not listed here are ignored.
     */
    override fun render(state: SecureMessageState) {

        when (state) {
            is Idle -> {
                // Idle records an analytics error event, shows the file-too-large text and resets
                // the attachment row.
                messageHandler.track(ErrorEvent(getString(R.string.secure_message_file_to_large)))
                showMessageText(getString(R.string.secure_message_file_to_large))
                showFileSelected()
            }

            is ShowTitle -> showTitleInActivity(state.title)

            is ShowProgress -> {
                // Loading and sending use separate dialog tags so the matching HideProgress
                // dismisses only its own dialog. File loading uses the inline row instead, and any
                // other operation throws.
                when (state.target) {
                    MessageOperation.LOADING -> LoadingDialogs.showFragmentLoadingRes(
                        this,
                        R.string.loading,
                        "loading_tag"
                    )
                    MessageOperation.SENDING -> LoadingDialogs.showFragmentLoadingRes(
                        this,
                        R.string.sending,
                        "sending_loading_tag"
                    )
                    MessageOperation.FILE_LOADING -> showFileLoading()
                    else -> throw NotImplementedError("ShowProgress not implemented for ${state.target.name}")
                }
            }

            is HideProgress -> {
                when (state.target) {
                    MessageOperation.LOADING -> LoadingDialogs.dismiss("loading_tag")
                    MessageOperation.SENDING -> LoadingDialogs.dismiss("sending_loading_tag")
                    MessageOperation.FILE_LOADING -> showFileSelected()
                    else -> throw NotImplementedError("HideProgress not implemented for ${state.target.name}")
                }
            }

            is ErrorState -> showError(state.throwable)

            is SecureMessageFormState -> renderFormState(state)

            is MessageDeleted -> {
                // After a send, the sending dialog switches to a confirmation, and the screen
                // closes only once that is dismissed. Any other target closes immediately.
                when (state.target) {
                    MessageOperation.SENDING -> LoadingDialogs.setMessage(
                        "sending_loading_tag",
                        getString(R.string.message_sent),
                        onConfirmationDialogDismissed = {
                            finishWithResult(state.id)
                        }
                    )
                    else -> {
                        finishWithResult(state.id)
                    }
                }
            }

            is NoFile -> {
                showNoFile()
            }

            is Dismissed -> LoadingDialogs.dismissAll()
            else -> {}
        }
    }

    /**
     * RESULT_OK is set only when an id is present; the activity finishes in both cases.
     */
    private fun finishWithResult(result: Int?) {
        if (result != null) {
            activity?.setResult(Activity.RESULT_OK)
        }
        activity?.finish()
    }

    private fun loadBitmap(file: Uri): Bitmap? {

        // Opens a read-only descriptor, which is closed right after decoding. This gives null when
        // the fragment has no context.
        val parcelFileDescriptor = context?.contentResolver?.openFileDescriptor(file, "r")

        parcelFileDescriptor?.let {
            val bmp = decodeSampled(it.fileDescriptor)
            it.close()
            return bmp
        }

        return null
    }

    private fun renderFormState(formState: SecureMessageFormState) {

        // A focused field is left alone so presenter updates do not overwrite text the user is
        // typing.
        if (!binding.subjectInputEditText.hasFocus()) {
            binding.subjectInputEditText.setTextWithoutHintAnimation(formState.subject)
        }
        // replyTo is displayed through the subject layout's error slot and is assigned only when
        // it changed.
        if (binding.subjectInputLayout.error != formState.replyTo) {
            binding.subjectInputLayout.error = formState.replyTo
        }

        if (!binding.messageInputEditText.hasFocus()) {
            binding.messageInputEditText.setTextWithoutHintAnimation(formState.message)
        }

        binding.subjectInputLayout.resetErrorState()
        binding.messageInputLayout.resetErrorState()

        // The attachment name is displayed through the message layout's error slot and is assigned
        // only when it changed.
        if (binding.messageInputLayout.error != formState.attachmentName) {
            binding.messageInputLayout.error = formState.attachmentName
        }

        // A null fileUploadAllowed counts as not allowed and hides the upload controls.
        if (formState.fileUploadAllowed == true) {
            binding.uploadButton.setVisible()
            binding.uploadInfoContainer.setVisible()
        } else {
            binding.uploadButton.setGone()
            binding.uploadInfoContainer.setGone()
        }

        // Rebuilds the menu so onPrepareOptionsMenu re-checks canReply against the new state.
        activity?.invalidateOptionsMenu()
    }

    private fun openFilePicker() {
        with(Intent(Intent.ACTION_OPEN_DOCUMENT)) {
            addCategory(Intent.CATEGORY_OPENABLE)
            addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            val mimetypes = arrayOf("image/jpeg", "image/png", "application/pdf")
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)

            // The chooser has an empty title, and its result comes back to onActivityResult under
            // RC_SEARCH_FILE_ACCESS.
            startActivityForResult(
                Intent.createChooser(this, ""), RC_SEARCH_FILE_ACCESS
            )
        }
    }

    /**
     * Hides the file name, icon, progress and remove button, and shows the upload button with its
     * info text.
     */
    private fun showFileSelected() {
        binding.removeFile.setInvisible()
        binding.fileProgress.setInvisible()
        binding.filePath.setInvisible()
        binding.uploadButton.setVisible()
        binding.fileImageView.setInvisible()
        binding.uploadInfoContainer.setVisible()
    }

    /**
     * Shows the file name, icon and remove button, and hides the upload controls and the progress.
     */
    private fun showNoFile() {
        binding.fileProgress.setInvisible()
        binding.removeFile.setVisible()
        binding.filePath.setVisible()
        binding.fileImageView.setVisible()
        binding.uploadButton.setInvisible()
        binding.uploadInfoContainer.setInvisible()
    }

    /**
     * Shows the file name and icon with a progress indicator while hiding the remove button and
     * upload controls, so nothing can be removed or re-picked mid-load.
     */
    private fun showFileLoading() {
        binding.filePath.setVisible()
        binding.fileImageView.setVisible()
        binding.removeFile.setInvisible()
        binding.fileProgress.setVisible()
        binding.uploadButton.setInvisible()
        binding.uploadInfoContainer.setInvisible()
    }

    /**
     * The first pass reads only the bounds, then inSampleSize doubles while halving still leaves
     * both sides at least 3000. For example, 8000x6000 stops at 2 and decodes to 4000x3000, while
     * 5000x5000 stays at 1. Returns null on a missing file or when memory runs out.
     */
    private fun decodeSampled(fileDescriptor: FileDescriptor): Bitmap? {
        return try {
            val requiredWidth = 3000
            val requiredHeight = 3000
            var inSampleSize = 1
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactoryInstrumentation.decodeFileDescriptor(fileDescriptor, null, options)
            while (options.outWidth / inSampleSize / 2 >= requiredWidth
                && options.outHeight / inSampleSize / 2 >= requiredHeight
            ) {
                inSampleSize *= 2
            }
            val loadOptions = BitmapFactory.Options()
            loadOptions.inSampleSize = inSampleSize
            BitmapFactoryInstrumentation.decodeFileDescriptor(fileDescriptor, null, loadOptions)
        } catch (e: FileNotFoundException) {
            null
        } catch (e: OutOfMemoryError) {
            null
        }
    }
}
