package path

/** The module paths of the container: every definition's path is kept on the definition itself. */
class PathRegistry
