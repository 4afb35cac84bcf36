/*
 * Declares an empty Activity that adds nothing to the platform's own behaviour.
 */
package elbeto.valiasr;

import android.app.Activity;

public class publicf extends Activity {

}
