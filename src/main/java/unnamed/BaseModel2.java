/*
 * Abstract subclass of BaseModel that adds no members of its own.
 */
package unnamed;

public abstract class BaseModel2 extends BaseModel {
}
