package unnamed;

/**
 * Where the reminder editor was opened from: the reminders tab, whose list page reloads after a
 * save or delete. Nothing in the app sets it yet, so the editor's host stays null.
 */
public final class RemindHostRef {
    public final Owner owner;

    public RemindHostRef(BookingRemindListFragment listPage) {
        // Owner and Parent only wrap the list page, so it is reached as owner.parent.listPage.
        this.owner = new Owner(new Parent(listPage));
    }

    public static final class Owner {
        public final Parent parent;

        public Owner(Parent parent) {
            this.parent = parent;
        }
    }

    public static final class Parent {
        public final BookingRemindListFragment listPage;

        public Parent(BookingRemindListFragment listPage) {
            this.listPage = listPage;
        }
    }
}
