/*
 * A class loader whose loadClass forwards every lookup to a replaceable delegate held in a
 * transient field. A nested factory builds instances backed by a new CompositeClassLoader.
 */
package app.util4;

import com.thoughtworks.xstream.core.util.CompositeClassLoader;

public class DelegatingClassLoader extends ClassLoader {
    public transient ClassLoader parent;

    public DelegatingClassLoader(ClassLoader parent) {
        this.parent = parent;
    }

    public ClassLoader getParentLoader() {
        return parent;
    }

    public void setParent(ClassLoader parent) {
        this.parent = parent;
    }

    // Creates a new loader that delegates to a fresh CompositeClassLoader.
    public static class Factory {
        public final Object create() {
            return new DelegatingClassLoader(new CompositeClassLoader());
        }
    }

    public final Object createFactory() {
        return new Factory();
    }

    @Override
    public Class loadClass(String name) throws ClassNotFoundException {
        // Uses the field rather than the superclass parent, so setParent changes where later
        // lookups go.
        return parent.loadClass(name);
    }
}
