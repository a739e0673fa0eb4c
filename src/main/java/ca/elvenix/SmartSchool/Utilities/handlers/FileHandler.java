/*
 * Gives a folder for saved QR code images under external storage, builds and cleans file names,
 * and turns byte counts into readable sizes. createFilePath makes the folder if it is absent and
 * returns it, while the other helpers only work on strings and numbers.
 */
package ca.elvenix.SmartSchool.Utilities.handlers;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

public class FileHandler {


    private File file;

    private String PATH;
    private File outputFile;
    private Context context;

    public FileHandler(Context context) {

        this.context = context;
    }


    public File createFilePath() {

        PATH = Environment.getExternalStorageDirectory() + "/SmartAdmin/QRCodes/";


        file = new File(PATH);
        if (!file.exists()) {
            if (file.mkdirs())
                PATH = Environment.getExternalStorageDirectory() + "/SmartAdmin/QRCodes/";
            file = new File(PATH);

        }

        return file;
    }

    /**
     * Joins the name and extension with a dot, so "report" and "png" give "report.png". trim only
     * strips the outer ends.
     */
    public String createFileName(String filename, String fileExtension) {


        String outputFile = filename + "." + fileExtension;

        return outputFile.trim();
    }

    public void setOutputFilePath(File path) {

        this.outputFile = path;

    }


    /**
     * Turns slashes, commas and hyphens into underscores and removes whitespace, so "QR code/A-1"
     * becomes "QRcode_A_1".
     */
    public String formatteString(String imagename) {


        return imagename.replaceAll("/", "_")
                .replaceAll(",", "_")
                .replaceAll("\\s+", "")
                .replaceAll("-", "_").trim();

    }

    public String getFileSize(long size) {

        double KFileSize = (double) size / 1024;
        double MFileSize = KFileSize / 1024;
        double GFileSize = MFileSize / 1024;
        double TFileSize = GFileSize / 1024;

        DecimalFormat decimalFormat = new DecimalFormat("0.00");


        // Picks the largest unit whose value is above 1, so 1536 gives "1.50 KB". Exactly 1024
        // gives KFileSize 1, which is not above 1, so it reads "1024.00 Bytes".
        if (TFileSize > 1) {
            return decimalFormat.format(TFileSize).concat(" TB");
        } else if (GFileSize > 1) {
            return decimalFormat.format(GFileSize).concat(" GB");
        } else if (MFileSize > 1) {
            return decimalFormat.format(MFileSize).concat(" MB");
        } else if (KFileSize > 1) {
            return decimalFormat.format(KFileSize).concat(" KB");
        } else {
            return decimalFormat.format(size).concat(" Bytes");
        }


    }


}
