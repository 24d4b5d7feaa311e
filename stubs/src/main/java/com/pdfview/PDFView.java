// Stand-in for the pdfview-android library (not on Maven Central): a document renderer is not
// rebuilt here. It keeps the chosen file and, on show(), draws the first page with the platform's
// PdfRenderer when it can.
package com.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;
import java.io.File;

public class PDFView extends AppCompatImageView {
    private File file;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFView fromFile(String filePath) {
        file = new File(filePath);
        return this;
    }

    public File getFile() {
        return file;
    }

    public PDFView show() {
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
             PdfRenderer.Page page = renderer.openPage(0)) {
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            setImageBitmap(bitmap);
        } catch (Exception | LinkageError e) {
            setImageDrawable(null);
        }
        return this;
    }
}
