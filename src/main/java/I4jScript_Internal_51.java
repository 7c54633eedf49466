/*
 * Decides whether an install action runs: evaluate casts its arguments to a context and an action,
 * eval reads the sys.programGroupDisabled flag, and the negated value is wrapped as an object.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_51 extends Script {
    private static final long serialVersionUID = 1L;

    /**
     * Returns true if the create program group action should be executed.
     */
    private boolean eval(InstallerContext context, com.install4j.api.actions.InstallAction 
            installAction) throws Exception {
        // The value is negated, so the action runs unless the flag is true.
        return !context.getBooleanVariable("sys.programGroupDisabled");
    }

    protected Object evaluate(Object[] __args) throws Exception {
        return PrimitiveWrapper.wrap(eval((com.install4j.api.context.InstallerContext) __args[0], 
                (com.install4j.api.actions.InstallAction) __args[1]));
    }
}
