package transition;

import android.view.View;

import androidx.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the property values captured for a View at a particular point in time.
 */
public class TransitionValues {

    /**
     * The View for which the values in the {@link #values} field are tracked.
     */
    public View view;

    /**
     * The captured values, each stored under a key string.
     */
    public final Map<String, Object> values = new HashMap<>();

    /**
     * The transitions that have targeted this view.
     */
    final ArrayList<Transition> transitions = new ArrayList<>();

    /**
     * Constructs a TransitionValues object without a view and with empty values.
     */
    @Deprecated
    public TransitionValues() {
    }

    /**
     * Binds the view. The values map starts empty.
     */
    public TransitionValues(View view) {
        this.view = view;
    }



    /**
     * Two TransitionValues objects are equal if they have the same view and the same
     * set of values for this view.
     */
    @Override
    public boolean equals(Object other) {
        // Compares the view by identity and the values by map equality. The transitions list plays
        // no part.
        if (other instanceof TransitionValues) {
            TransitionValues otherTransValues = (TransitionValues) other;
            return view == otherTransValues.view &&
                    values.equals(otherTransValues.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects hash alike.
        int result = view.hashCode();
        result = 31 * result + values.hashCode();
        return result;
    }

    @Override
    public String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        for (String s : values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }
}
