package app.arrays

/**
 * Open so that ArrayUtils can extend it.
 */
public open class ArrayContents : ArrayBase() {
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
            // Two nulls count as equal; a null and a non-null array do not.
            return first.contentEquals(second)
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
            // Element-by-element: [1, 2] equals [1, 2] but not [2, 1].
            return first.contentEquals(second)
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
            // Arrays of different lengths are never equal.
            return first.contentEquals(second)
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
            // Same null rules as the ShortArray overload.
            return first.contentEquals(second)
        }

        /**
         * Returns a string representation of the contents of the specified array as if it is [List].
         */
        @JvmStatic
        public fun contentToString(array: ByteArray?): String = array?.joinToString(", ", "[", "]") ?: "null"

        /**
         * Returns a string representation of the contents of the specified array as if it is [List].
         */
        @JvmStatic
        public fun contentToString(array: IntArray?): String = array?.joinToString(", ", "[", "]") ?: "null"

        /**
         * Returns a string representation of the contents of the specified array as if it is [List].
         */
        @JvmStatic
        public fun contentToString(array: ShortArray?): String = array?.joinToString(", ", "[", "]") ?: "null"

        /**
         * Returns a string representation of the contents of the specified array as if it is [List].
         */
        @JvmStatic
        public fun contentToString(array: LongArray?): String = array?.joinToString(", ", "[", "]") ?: "null"
    }

}
