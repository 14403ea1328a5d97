package app.menu

/** Shows the detail of the menu that the view model has selected. */
interface MenuHost {
  fun showMenuDetail()
}
