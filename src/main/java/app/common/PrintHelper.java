package app.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.print.PrintManager;
import android.view.View;

import se.velvivio.R;

public class PrintHelper
{

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void printDocument(PageRenderer pdfRenderer, Context context)
    {
        //Gets the system's print service for creating a print job.
        PrintManager printManager = (PrintManager) context
                .getSystemService(Context.PRINT_SERVICE);

        // Creates a print job with the print name and
        // PrintDocumentAdapter instance, and then sends the
        // print job to the print manager.
        String jobName = context.getString(R.string.app_name)
                +" Document";
        // Null attributes leave the print framework to pick its own defaults.
        printManager.print(jobName, new PdfPrintAdapter(pdfRenderer, context), null);
    }

    public static void saveViewAsImage(Context context, View viewToSave, String filePrefix)
    {
        androidx.print.PrintHelper exporter = new androidx.print.PrintHelper(context);

        exporter.setScaleMode(1);
        // The drawing cache must be enabled before getDrawingCache, which can otherwise return
        // null. It stays enabled afterwards.
        viewToSave.setDrawingCacheEnabled(true);
        exporter.printBitmap(filePrefix, viewToSave.getDrawingCache());
    }
}
