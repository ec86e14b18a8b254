package app.model

data class ScopedName(val name: String, val parent: ScopedName? = null) {

    // True if p or one of p's ancestors equals this name
    fun isDescendantOf(p: ScopedName): Boolean {
        // Walks up p's parent chain. With b = ScopedName("b", a), a.isDescendantOf(b) is true and
        // b.isDescendantOf(a) is false.
        return this == p || (p.parent?.let { isDescendantOf(it) } ?: false)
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
