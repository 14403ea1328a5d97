package model

/**
 * One entry of a list shown to the user, by its label.
 */
class ListItem(val label: String)
