/*
 * Stand-in for DataBindingComponent of androidx.databinding:databinding-runtime, which no registry
 * here serves. The project declares no binding adapters, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
