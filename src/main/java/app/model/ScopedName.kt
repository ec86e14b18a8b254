package app.model

data class ScopedName(val name: String, val parent: ScopedName? = null) {

    // True if this name or one of its ancestors equals p
    fun isDescendantOf(p: ScopedName): Boolean {
        // Walks up this name's parent chain. With b = ScopedName("b", a), b.isDescendantOf(a) is
        // true and a.isDescendantOf(b) is false.
        return this == p || (parent?.isDescendantOf(p) ?: false)
    }

    companion object {

        fun empty() = ScopedName("", null)
    }

    override fun toString(): String {
        var str = parent?.toString() ?: ""
        // A parent with an empty string gives no leading dot. For example, c under b under a
        // prints "a.b.c".
        if (str.isNotEmpty()) str += "."
        str += name
        return str
    }
}
