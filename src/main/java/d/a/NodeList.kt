package d.a

/**
 * The list of a job's handlers.
 */
class NodeList
