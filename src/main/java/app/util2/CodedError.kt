/*
 * Error contract pairing a numeric code with a label resolved through a Context.
 */
package app.util2

import android.content.Context

interface CodedError
{
   val code: Int
   fun getLabel(context: Context): String
}
