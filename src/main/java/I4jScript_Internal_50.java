/*
 * Reports whether the installer runs on Mac OS: evaluate passes its two arguments to eval and
 * wraps the boolean result as an object for the caller.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_50 extends Script {
    private static final long serialVersionUID = 1L;

    /**
     * Returns true if this code runs on Mac OS.
     */
    private boolean eval(InstallerContext context, com.install4j.api.screens.InstallerScreen 
            installerScreen) throws Exception {
        return com.install4j.api.Util.isMacOS();
    }

    /**
     * Argument order is fixed, with the context first and the screen second; other types throw
     * ClassCastException.
     */
    protected Object evaluate(Object[] __args) throws Exception {
        return PrimitiveWrapper.wrap(eval((com.install4j.api.context.InstallerContext) __args[0], 
                (com.install4j.api.screens.InstallerScreen) __args[1]));
    }
}
