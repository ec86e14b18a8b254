package app.arrays

/**
 * Kotlin does not inherit companion members, so ArrayUtils redeclares each one to be callable as
 * ArrayUtils.contentEquals or ArrayUtils.contentToString.
 */
public class ArrayUtils : ArrayContents() {
    /**
     * Every method forwards unchanged to ArrayContents, so results match exactly, including for
     * null.
     */
    public companion object {
        /**
         * Compares two arrays for equality.
         *
         * @param first an array to compare.
         * @param second the second array to be compared for equality.
         * @return `true` if the two arrays are equal, otherwise `false`.
         */
        @JvmStatic
        public fun contentEquals(first: ShortArray?, second: ShortArray?): Boolean {
            // A null array and an empty array are not equal.
            return ArrayContents.contentEquals(first,second)
        }

        /**
         * Compares two arrays for equality.
         *
         * @param first an array to compare.
         * @param second the second array to be compared for equality.
         * @return `true` if the two arrays are equal, otherwise `false`.
         */
        @JvmStatic
        public fun contentEquals(first: IntArray?, second: IntArray?): Boolean {
            // Element order matters: [1, 2] does not equal [2, 1].
            return ArrayContents.contentEquals(first,second)
        }

        /**
         * Compares two arrays for equality.
         *
         * @param first an array to compare.
         * @param second the second array to be compared for equality.
         * @return `true` if the two arrays are equal, otherwise `false`.
         */
        @JvmStatic
        public fun contentEquals(first: ByteArray?, second: ByteArray?): Boolean {
            // Both null gives true.
            return ArrayContents.contentEquals(first,second)
        }

        /**
         * Compares two arrays for equality.
         *
         * @param first an array to compare.
         * @param second the second array to be compared for equality.
         * @return `true` if the two arrays are equal, otherwise `false`.
         */
        @JvmStatic
        public fun contentEquals(first: LongArray?, second: LongArray?): Boolean {
            // Same rules as the other overloads.
            return ArrayContents.contentEquals(first,second)
        }

        /**
         * Returns a string representation of the contents of the specified array as if it is [List].
         */
        @JvmStatic
        public fun contentToString(array: ByteArray?): String = ArrayContents.contentToString(array)

        /**
         * Returns a string representation of the contents of the specified array as if it is [List].
         */
        @JvmStatic
        public fun contentToString(array: IntArray?): String = ArrayContents.contentToString(array)

        /**
         * Returns a string representation of the contents of the specified array as if it is [List].
         */
        @JvmStatic
        public fun contentToString(array: ShortArray?): String = ArrayContents.contentToString(array)

        /**
         * Returns a string representation of the contents of the specified array as if it is [List].
         */
        @JvmStatic
        public fun contentToString(array: LongArray?): String = ArrayContents.contentToString(array)
    }

}
