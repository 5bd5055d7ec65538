package app.support;

import android.util.Log;

import app.face.session.FaceVerifySession;

import com.dtf.face.log.RecordLevel;
import com.dtf.face.log.RecordService;

/**
 * Helpers that check whether the build kept the classes the SDK needs. Each method loads the
 * expected classes by name and stops at the first one that cannot be resolved.
 */
public abstract class ClassProbe {

    /**
     * Verify that the classes required by the toyger algorithm module are present.
     *
     * @return an empty string if all classes resolved, otherwise the exception message.
     */
    public static String checkToygerClasses() {
        // One builder holds each class name in turn, and setLength(0) clears it before the next
        // name; without the reset the names would run together and every probe after the first
        // would fail.
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("com.dtf.toyger.");
            sb.append("base.");
            sb.append("algorithm.");
            sb.append("IToygerDelegate");
            // Class.forName with one argument also initializes the class, so the static
            // initializers of each probed class run here.
            Class.forName(sb.toString());

            sb.setLength(0);
            sb.append("com.dtf.toyger.");
            sb.append("base.");
            sb.append("doc.");
            sb.append("ToygerDocAlgorithmConfig");
            Class.forName(sb.toString());

            sb.setLength(0);
            sb.append("com.dtf.toyger.");
            sb.append("base.");
            sb.append("ToygerLogger");
            Class.forName(sb.toString());

            sb.setLength(0);
            sb.append("com.dtf.toyger.");
            sb.append("base.");
            sb.append("ToygerLog");
            Class.forName(sb.toString());

            sb.setLength(0);
            sb.append("com.dtf.toyger.");
            sb.append("base.");
            sb.append("face.");
            sb.append("FaceBlobManager");
            Class.forName(sb.toString());
        } catch (ClassNotFoundException e) {
            // The probe stops at the first missing class, so later classes in the list are not
            // checked.
            return e.getMessage();
        }
        return "";
    }

    /**
     * Verify that the EidLink and JMRTD classes are present.
     *
     * @return an empty string if all classes resolved, otherwise the message of the first
     * ClassNotFoundException.
     */
    public static String checkEidLinkClasses() {
        // This holds at most one message, because the try block ends at the first failure.
        StringBuilder allExceptions = new StringBuilder();
        try {
            //EIDLink classes
            Class.forName("com.eidlink.idocr.sdk.EidLinkSE");

            //JMRTD classes
            Class.forName("net.sf.scuba.data.Country");
            Class.forName("org.jmrtd.cbeff.BiometricDataBlock");
        } catch (ClassNotFoundException e) {
            allExceptions.append(e.getMessage());
        }
        return allExceptions.toString();
    }


    /**
     * Verify that the DTFOcrFacade class is present.
     *
     * @return an empty string if all classes resolved, otherwise the exception message.
     */
    public static String checkDtfOcrClasses() {
        String errorMessage;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("com.dtf.face.");
            sb.append("ocr.");
            sb.append("verify.");
            sb.append("DTFOcrFacade");
            Class.forName(sb.toString());
            errorMessage = "";
        } catch (Exception e) {
            // Exception is caught, but Errors such as NoClassDefFoundError are not and still reach
            // the caller.
            errorMessage = e.getMessage();
        }
        return errorMessage;
    }

    /**
     * Verify that the wish and voice classes are present.
     *
     * @return an empty string if all classes resolved, otherwise the exception message.
     */
    public static String checkWishClasses() {
        try {
            StringBuilder sb = new StringBuilder();

            sb.append("com.dtf");
            sb.append(".wish");
            sb.append(".api");
            sb.append(".WishResponse");
            Class.forName(sb.toString());

            sb.setLength(0);
            sb.append("com.dtf");
            sb.append(".wish");
            sb.append(".ui");
            sb.append(".WishFragment");
            Class.forName(sb.toString());

            sb.setLength(0);
            sb.append("com.dtf");
            sb.append(".voice");
            sb.append(".api");
            sb.append(".IVoiceCallBack");
            Class.forName(sb.toString());
        } catch (Throwable e) {
            // Throwable is caught, so linkage errors also turn into a message. A Throwable without
            // a message makes this return null, not an empty string.
            return e.getMessage();
        }
        return "";
    }

    /**
     * Verify that the ZIMCallback class is present; a failure is recorded as an event.
     *
     * @return true, if the ZIMCallback class is in the classpath.
     */
    public static boolean checkZimCallbackClass() {
        try {
            StringBuilder sb = new StringBuilder();
            // The package prefix depends on the session token: an empty token probes the
            // com.dtf.ekyc package, otherwise the com.alipay.face package.
            if (FaceVerifySession.getInstance().isTokenEmpty()) {
                sb.append("com.dtf.ekyc");
            } else {
                sb.append("com.alipay.face");
            }
            sb.append(".api.ZIMCallback");
            Class.forName(sb.toString());
        } catch (Throwable e) {
            // The failure is recorded at info level with the full stack trace; the caller only
            // gets false.
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO,
                    "proguardCheck", "classNotFoundException", Log.getStackTraceString(e));
            return false;
        }
        return true;
    }

    /**
     * Verify that the OCR result callback and network environment classes are present.
     *
     * @return an empty string if all classes resolved, otherwise the exception message.
     */
    public static String checkOcrCallbackClasses() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("com.dtf.face.");
            sb.append("verify.");
            sb.append("IOcrResultCallback");
            Class.forName(sb.toString());

            sb.setLength(0);
            sb.append("com.dtf.face.");
            sb.append("network.");
            sb.append("model.");
            sb.append("NetworkEnv");
            Class.forName(sb.toString());
        } catch (Throwable e) {
            return e.getMessage();
        }
        return "";
    }

    /**
     * Verify that the crash callback, API callback and device setting classes are present.
     *
     * @return an empty string if all classes resolved, otherwise the exception message.
     */
    public static String checkCrashCallbackClasses() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("com.dtf.face.");
            sb.append("api.");
            sb.append("IDTCrashCallback");
            Class.forName(sb.toString());

            sb.setLength(0);
            sb.append("com.dtf.face.");
            sb.append("network.");
            sb.append("APICallback");
            Class.forName(sb.toString());

            sb.setLength(0);
            sb.append("com.dtf.face.");
            sb.append("config.");
            sb.append("DeviceSetting");
            Class.forName(sb.toString());
        } catch (Throwable e) {
            return e.getMessage();
        }
        return "";
    }
}
