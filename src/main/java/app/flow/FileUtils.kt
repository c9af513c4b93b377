package app.flow

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FileUtils {

    /**
     * When the resolver gives no MIME type, the name comes from a copy in the app data dir. That
     * name is a timestamp plus ".pdf", not the source name.
     */
    fun resolveDisplayName(context: Context, uri: Uri) =
        if (context.getContentResolver().getType(uri) == null) {
            copyUriToCache(context, uri).takeIf { it.isNotEmpty() }?.let { File(it).name } ?: fileNameFromPath(uri.toString())
        } else {
            context.getContentResolver().query(uri, null, null, null, null)
                ?.use { it.run {
                    val columnIndex = getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // Only the first row is read, and the cursor is closed once the name has been
                    // read.
                    if (moveToFirst()) getString(columnIndex) else null
                } }
        }

    /**
     * @param context used to access Android APIs, like content resolvers, etc.
     * @param uri Uri to the actual "file" to copy the data from.
     * @param fileExtension the file extension to use for the new file.
     * @return the path to the new file or null if the copy failed.
     */
    fun copyUriToAppDir(context: Context, uri: Uri, fileExtension: String = ".pdf"): String? {
        val contentResolver: ContentResolver = context.contentResolver ?: return null

        // Create file path inside app's data dir
        val filePath: String = context.applicationInfo.dataDir + File.separator + System.currentTimeMillis() + fileExtension
        val file: File = File(filePath)

        try {
            // The input is opened before the output, so an unopenable uri leaves no empty file
            // behind.
            val inputStream: InputStream = contentResolver.openInputStream(uri) ?: return null
            inputStream.use {
                val outputStream: OutputStream = FileOutputStream(file)
                outputStream.use {
                    val buf: ByteArray = ByteArray(1024)
                    var len: Int
                    // read returns -1 at end of stream, and the loop stops on any value of 0 or less.
                    while (inputStream.read(buf).let { len = it; it } > 0) {
                        outputStream.write(buf, 0, len)
                    }
                }
            }

        } catch (ignore: IOException) {
            // Any IOException while opening, reading or writing yields null.
            file.delete()
            return null
        }
        return file.absolutePath
    }

    @Throws(IOException::class)
    fun saveBitmapAsJpeg(bitmap: Bitmap, context: Context): File {
        // The name is fixed, so each call overwrites the previous image. createNewFile's result is
        // not checked.
        val file = File(context.cacheDir, "image.jpg")
        file.createNewFile()
        val bos = ByteArrayOutputStream()
        // Quality 50 on the 0-100 JPEG scale.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos)
        val bitmapData = bos.toByteArray()
        FileOutputStream(file).use { fos ->
            fos.write(bitmapData)
            fos.flush()
        }
        return file;
    }

    /**
     * @return the path of the copied file, or an empty string if the copy failed
     */
    fun copyUriToCache(context: Context, uri: Uri): String {
        // Returns an empty string instead of null when the copy fails.
        return copyUriToAppDir(context, uri) ?: ""
    }

    /**
     * Keeps the text after the last '/', or the whole string if there is none.
     */
    private fun fileNameFromPath(path: String?): String? =
        path?.run { substring(lastIndexOf('/') + 1) }
}
