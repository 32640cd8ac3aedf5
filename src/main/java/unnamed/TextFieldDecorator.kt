/*
 * Acts as the decoration box for a Compose text field through a plain Function3. It emits one
 * layout node carrying a weighted modifier and the composer padding dimensions, runs the
 * placeholder inside it only while the text state is empty, and then runs the inner text field.
 * When composer.o returns false, it skips all of this and calls composer.E.
 */
package unnamed

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode

/**
 * Decoration box of the message composer text field: lays out the inner text field with the
 * composer paddings and shows the placeholder while the text is empty.
 *
 * @param textFieldState The current state of the text field.
 *
 * @param placeholder The content shown while the input text is empty.
 */
class TextFieldDecorator(
  val textFieldState: yn9,
  val placeholder: ComposableLambdaImpl,
) :
  Function3<@JvmSuppressWildcards Function2<tn1, Int, Unit>, tn1, Int, Unit> {

  override fun invoke(
    innerTextField: Function2<tn1, Int, Unit>,
    composer: tn1,
    changed: Int,
  ): Unit {
    var changed: Int = changed
    // If neither bit 1 nor bit 2 of changed is set, one of them is set from
    // composer.y(innerTextField): 0b0100 when it returns true, 0b0010 otherwise. For example, 0
    // becomes 4 or 2.
    if ((changed and 0b0110) == 0) {
      changed =
        changed or
          when {
            composer.y(innerTextField) -> 0b0100
            else -> 0b0010
          }
    }
    // The second argument is false only when bits 1 and 4 are set and bit 0 is clear. For example,
    // 0b10010 gives false and 0b10100 gives true.
    if (composer.o(changed and 0b0001, (changed and 0b0010011) != 0b0010010)) {
      val base: androidx.compose.ui.b_2 = androidx.compose.foundation.layout.h.a_4
      // precondition of the inlined weight modifier
      if (!(1.0f > 0.0)) {
        sk4.a("invalid weight; must be greater than zero")
      }
      // Weight 1 with fill set to true.
      val weighted: androidx.compose.ui.b_2 = base.m(LayoutWeightElement(1.0f, true))
      val paddingStart: Float =
        jn7.a(composer, ZuiaDimenResIds.zuia_message_composer_text_padding_start)
      val paddingEnd: Float =
        jn7.a(composer, ZuiaDimenResIds.zuia_message_composer_text_padding_end)
      val paddingVertical: Int = ZuiaDimenResIds.zuia_message_composer_text_padding_vertical
      val modifier: androidx.compose.ui.b_2 =
        androidx.compose.foundation.layout.f.f(
          weighted,
          paddingStart,
          jn7.a(composer, paddingVertical),
          paddingEnd,
          jn7.a(composer, paddingVertical),
        )

      val measurePolicy: lp5 =
        po0.d(ad.a.d, false)
      // The hash is compared at the node update below; composer.p and composer.a run only when
      // composer.f() is true or composer.w() differs from it.
      val compositeKeyHash: Int = composer.k().hashCode()
      val localMap: hb7 = composer.m()
      val materializedModifier: androidx.compose.ui.b_2 = ComposedModifierKt.c(composer, modifier)
      val constructor = ComposeUiNode.Companion.b
      if (composer.j() == null) {
        kn1.a()
      }
      composer.B()
      if (composer.f()) {
        composer.D(constructor)
      } else {
        composer.n()
      }
      k6a.a(composer, measurePolicy, ComposeUiNode.Companion.e)
      k6a.a(composer, localMap, ComposeUiNode.Companion.d)
      val compositeKeyHashUpdate = ComposeUiNode.Companion.f
      if (composer.f() || composer.w() != compositeKeyHash) {
        composer.p(compositeKeyHash)
        composer.a(compositeKeyHash, compositeKeyHashUpdate)
      }
      k6a.a(composer, materializedModifier, ComposeUiNode.Companion.c)
      when {
        // Each branch passes its own key to composer.M, so switching between empty and non-empty
        // text changes the group that is opened.
        textFieldState.a.b.isEmpty() -> {
          composer.M(498387988)
          placeholder.invoke(composer, 0)
        }

        else -> {
          composer.M(479422281)
        }
      }
      composer.F()
      // Only bits 1 to 3 of changed are forwarded; for example, 0b10110 passes 0b0110.
      innerTextField.invoke(composer, changed and 0b1110)
      composer.q()
    } else {
      composer.E()
    }
  }
}
