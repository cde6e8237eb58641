/*
 * Reads bytes from the APK's "dortarix/" assets or from files in the app-private "dortarix"
 * directory, and gzips or gunzips byte arrays in memory. Internal names pass through
 * getInternalFile, which adds the remotes version to a fixed set of names, so the reader and
 * deleteCorruptedFile resolve the same stored file. Both readers drain their stream with
 * copyStream and turn every failure into a RuntimeException. Failures other than a missing file
 * also call deleteCorruptedFile, which removes the stored file and disables Godel through
 * GodelSession.
 */
package in.dortarix.godel.util;

import android.content.Context;

import in.dortarix.godel.R;
import in.dortarix.godel.analytics.Analytics;
import in.dortarix.godel.analytics.AnalyticsEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class FileStorage {

    static private String tag = FileStorage.class.toString();

    /**
     * Copies the input into os in 4096-byte chunks and returns that same stream. The finally block
     * closes the input even when a read fails, so callers never close it themselves, while the
     * IOException still reaches them.
     */
    private static ByteArrayOutputStream copyStream(ByteArrayOutputStream os , InputStream is) throws IOException {

        byte[] buffer = new byte[4096];
        int count;

        try {
            while ((count = is.read(buffer)) != -1) {
                os.write(buffer, 0, count);
            }

            os.close();
        } finally {
            is.close();
        }
        return os;

    }

    /**
     * Resolves the name inside the app-private "dortarix" directory. Listed names get the remotes
     * version inserted before the first dot. For example, "config.gen.jsa" with version V becomes
     * "config-V.gen.jsa".
     */
    public static File getInternalFile(String filename,Context context){
        int count = Context.MODE_PRIVATE;

        Logger.logDebugMessage(tag , "Context while reading Internal Storage :" + context);

        // Versioned files carry the remotes version in their stored name
        List<String> jsonfiles = new ArrayList<>();
        jsonfiles.add("asset_metadata.json");
        jsonfiles.add("acs.jsa");
        jsonfiles.add("uber.jsa");
        jsonfiles.add("uber_html.jsa");
        jsonfiles.add("config.jsa");
        jsonfiles.add("config.gen.jsa");
        // Only an exact, case-sensitive match is renamed, so "Config.jsa" or "x/config.jsa" is
        // used as given.
        if(jsonfiles.contains(filename)) {
            int pos = filename.indexOf(".");
            if(pos == -1){
                pos = filename.length();
            }
            String prefix = filename.substring(0, pos);
            String extension = filename.substring(pos);
            filename = prefix + "-" + context.getString(R.string.godel_remotes_version) + extension;
        }

        Logger.logDebug(tag,"Getting file from internal storage. Filename: " + filename);

        // getDir creates the directory when it is absent, so the returned File always points into
        // an existing folder even if the file itself does not exist yet.
        File dortarix = context.getDir("dortarix", count);
        File file = new File(dortarix , filename);

        return file;
    }

    /**
     * Reads from the "dortarix/" asset folder. A missing asset is rethrown without deleting
     * anything. Any other failure deletes the internal file of the same name, which disables Godel
     * if that file exists.
     */
    public static byte[] readAsset(String name , Context context) {
        try {

            ByteArrayOutputStream os = new ByteArrayOutputStream();

            InputStream is = context.getAssets().open("dortarix/" + name);

            os = copyStream( os , is );
            return os.toByteArray();

        }
        catch (FileNotFoundException e) {
            Logger.logException(tag, "Could not read " + name, e);
            throw new RuntimeException(e);
        }
        catch (IOException e) {
            Logger.logException(tag, "Could not read " + name, e);
            deleteCorruptedFile(name , context);
            throw new RuntimeException(e);
        }
        catch (Exception e) {
            Logger.logException(tag, "Could not read " + name, e);
            deleteCorruptedFile(name , context);
            throw new RuntimeException(e);
        }
    }


    /**
     * Reads the whole internal file, resolved through getInternalFile so versioned names apply. A
     * missing file is logged and rethrown with nothing deleted. Any other failure deletes the
     * stored file through deleteCorruptedFile before rethrowing, so when that delete succeeds, a
     * later read of the same name reports a missing file instead of returning the same bytes.
     */
    public static byte[] readInternalFile(String name , Context context) {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();

            InputStream is = new FileInputStream(getInternalFile(name , context));
            os = copyStream(os , is);
            return os.toByteArray();
        }
        catch (FileNotFoundException e) {
            Logger.logException(tag, "Could not read " + name, e);
            throw new RuntimeException(e);
        }
        catch (IOException e) {
            Logger.logException(tag, "Could not read " + name, e);
            deleteCorruptedFile(name , context);
            throw new RuntimeException(e);
        }
        catch (Exception e) {
            Logger.logException(tag, "Could not read " + name, e);
            deleteCorruptedFile(name , context);
            throw new RuntimeException(e);
        }
    }

    /**
     * Compresses content into a single GZIP member in memory. The initial buffer size of
     * content.length is only a hint, and the buffer grows as needed.
     */
    public static byte[] gzip(byte[] content) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(content.length);
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(content);
            byteArrayOutputStream.close();
            // Closing the GZIP stream writes its remaining compressed data and trailer, so
            // toByteArray has to follow this call. Closing the byte array stream first has no
            // effect on it.
            gzipOutputStream.close();
            Logger.logDebugMessage(tag, "Gzipping complete");
            return byteArrayOutputStream.toByteArray();
        } catch ( IOException e ) {
            Logger.logException( tag, "Could not gzip" , e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Inflates a complete GZIP byte array in 1024-byte reads and returns the decompressed bytes,
     * so gunzip(gzip(x)) gives back x. Input that is not GZIP data raises an IOException in the
     * constructor or in a read, which is logged and rethrown as a RuntimeException.
     */
    public static byte[] gunzip(byte[] buf) {
        byte[] buffer = new byte[1024];
        InputStream in = null;
        try {
            in = new ByteArrayInputStream(buf);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPInputStream gzipInputStream = new GZIPInputStream(in , 1024);
            int len;
            while ((len = gzipInputStream.read(buffer)) != -1){
                out.write(buffer, 0, len);
            }
            buf = out.toByteArray();
            gzipInputStream.close();
            in.close();
            out.close();
            return buf;
        } catch ( IOException e) {
            Logger.logException( tag, "Error while gunzipping" , e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Acts only when the resolved file exists. It disables Godel with reason "JS_FILES_CORRUPTED",
     * sends a FALLBACK event labelled "file_corrupted" that carries the given name, and returns
     * whether the delete succeeded. For a missing file it does none of this and returns false, so
     * a name with no stored copy never disables Godel.
     */
    public static boolean deleteCorruptedFile(String fileName , Context context) {
        File file = getInternalFile(fileName , context);

        if ( file.exists() ) {
            Logger.logDebug(tag , "Deleting " + fileName + " from internal storage");
            Logger.printError(tag, "FILE CORRUPTED. DISABLING GODEL");
            GodelSession.getInstance().disableGodel("JS_FILES_CORRUPTED");
            AnalyticsEvent event = new AnalyticsEvent();
            event.setCategory(AnalyticsEvent.EventSource.GODEL);
            event.setAction(AnalyticsEvent.EventAction.FALLBACK);
            event.setLabel("file_corrupted");
            event.setValue(fileName);
            Analytics.getInstance().trackEvent(event);
            return file.delete();
        } else {
            Logger.logDebugMessage(tag , fileName + " not found");
        }
        return false;
    }
}
