/*
 * Sets up an ordering mode of 1, then adds a fade(2), a bounds transition and a fade(1), in that
 * order.
 */
package unnamed;

public final class ItemListSetup extends ItemListBase {

   public ItemListSetup() {
      this.setOrdering(1);
      this.addTransition(new FadeTransition(2));
      this.addTransition(new BoundsTransition());
      this.addTransition(new FadeTransition(1));
   }
}
