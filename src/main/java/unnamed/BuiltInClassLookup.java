/*
 * Maps a Name to the ClassDescriptor of the built-in class with that name. It looks the name up in
 * the member scope of one fixed package, taken from StandardNames, inside the module that builtIns
 * supplies. The result is returned only when it is a ClassDescriptor. A missing name or a
 * classifier of another kind raises an AssertionError instead of returning null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public final class BuiltInClassLookup implements Function1 {
   public final KotlinBuiltIns builtIns;

   public BuiltInClassLookup(KotlinBuiltIns builtIns) {
      this.builtIns = builtIns;
   }

   /**
    * The argument must be a Name, or the cast throws ClassCastException; every successful result
    * is a ClassDescriptor.
    */
   public final Object invoke(Object o) {
      Name name = (Name)o;
      ModuleDescriptorImpl module = this.builtIns.l();
      FqName packageName = StandardNames.l;
      MemberScope scope = module.getPackage(packageName).l();
      ClassifierDescriptor descriptor;
      // The lookup below runs only with a non-null scope; a null scope ends the call with a throw.
      if (scope == null) {
         KotlinBuiltIns.a(11);
         throw null;
      } else {
         // NoLookupLocation.FROM_BUILTINS marks this as a built-ins lookup rather than one tied to
         // a source location.
         descriptor = ((AbstractScopeAdapter)scope).getContributedClassifier(name, NoLookupLocation.FROM_BUILTINS);
         if (descriptor == null) {
            // The message uses the package name joined with the requested name, so the failure
            // reports the full qualified name.
            throw new AssertionError("Built-in class " + packageName.child(name) + " is not found");
         } else if (!(descriptor instanceof ClassDescriptor)) {
            // Any classifier found that is not a ClassDescriptor is rejected.
            throw new AssertionError("Must be a class descriptor " + name + ", but was " + descriptor);
         } else {
            return (ClassDescriptor)descriptor;
         }
      }
   }
}
