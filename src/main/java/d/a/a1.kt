package d.a

class a1 private constructor() {
    companion object {
        /**
         * Mutable JvmField, so Java code reads and replaces it as a static field.
         */
        @JvmField var a: z0 = v.a
    }
}
