package app.list

class ListItem
