import com.install4j.runtime.installer.InstallerContextImpl;
import com.install4j.runtime.installer.config.InstallerConfig;

/**
 * Stands in for the install4j installer, which is not part of this project: it does the
 * installer's part and no more. Through the install4j runtime's own classes it reads
 * i4jparams.conf from the working directory, sets each argument name=value as an installer
 * variable (a whole number as an Integer, as the installer's radio-button groups hand it,
 * anything else as its string), then runs the eight condition scripts by class name and
 * prints what each decides.
 */
public class ConditionExample {

    public static void main(String[] args) {
        // Set before the context is built, so that the context loads this application's
        // configuration.
        InstallerConfig.setCurrentApplicationId("installer");
        InstallerContextImpl context = new InstallerContextImpl(null);
        for (String arg : args) {
            // An argument without '=' gives -1 here, and the substring call below then throws.
            int eq = arg.indexOf('=');
            String name = arg.substring(0, eq);
            String value = arg.substring(eq + 1);
            // "7" and "-2" become Integers, while "1.5" and "true" stay strings. Digits beyond int
            // range make valueOf throw.
            context.setVariable(name, value.matches("-?\\d+") ? Integer.valueOf(value) : value);
        }
        for (int n = 48; n <= 55; n++) {
            String script = "I4jScript_Internal_" + n;
            System.out.println(script + ": " + context.runBooleanScript(script, null));
        }
    }
}
