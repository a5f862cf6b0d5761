/*
 * Lets an object report its integer item type through getItemType.
 */
package app.callbacks;

public interface ItemTyped {
    int getItemType();
}
