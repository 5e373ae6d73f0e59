/*
 * Analytics contract: bind a Context, set user properties, and log named events with Bundle
 * parameters.
 */
package app.util2

import android.content.Context
import android.os.Bundle

interface AnalyticsTracker
{
   fun withContext(context: Context): AnalyticsTracker
   
   fun setUserProperty(name: String?, value: String?)
   fun logEvent(name: String, bundle: Bundle)
}
