/*
 * Thread base that applies an optional name and can start itself during construction.
 */
package app.util2

abstract class NamedThread(name: String?, startNow: Boolean) : Thread()
{
   init
   {
      if (name != null) this.name = name
      if (startNow) start()
   }
}
