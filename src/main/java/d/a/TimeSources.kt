/*
 * Global TimeSource holder that starts as DefaultTimeSource.instance and can be reassigned.
 */
package d.a

class TimeSources private constructor() {
    companion object {
        @JvmField var current: TimeSource = DefaultTimeSource.instance
    }
}
