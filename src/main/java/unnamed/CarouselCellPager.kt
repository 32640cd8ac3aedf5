/*
 * Draws a carousel as a horizontal pager of a given pixel width, with navigation buttons drawn
 * over it in the same Box. Each page is drawn by CarouselCellPage, which gets the pager state,
 * focus requester, scroll flag, alignment, spacing and the per-index item content map. The pager
 * and CarouselNavButtons share one PagerState and one FocusRequester, so the buttons act on the
 * pages on screen.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.energyworldlmited.save.R

class CarouselCellPager(
    private val pagerState: PagerState,
    private val spacing: Float,
    private val contentPaddingStart: Long,
    private val contentPaddingEnd: Long,
    private val focusRequester: FocusRequester,
    private val pagerFlingBehavior: EntryList,
    private val userScrollEnabled: Boolean,
    private val horizontalAlignment: RenderingState,
    private val itemContent: Map<Int, @Composable () -> Unit>
) : @Composable (Int) -> Unit {
    /**
     * pagerWidth is in pixels and is turned into dp with the current density: 540 px at density 2
     * gives a 270 dp wide pager.
     */
    @Composable
    override fun invoke(pagerWidth: Int) {
        Box(
            modifier = Modifier
                .testTag("ZUICarouselCellPagerTestTag"),
        ) {
            // spacing serves as the horizontal content padding in dp and is also passed to each
            // page, while the gap between pages comes from a dimension resource.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .width(with(LocalDensity.current) { pagerWidth.toDp() }),
                contentPadding = PaddingValues(horizontal = spacing.dp),
                pageSpacing = dimensionResource(R.dimen.zuia_horizontal_spacing_xsmall),
                pageContent = CarouselCellPage(
                    pagerFlingBehavior,
                    pagerState,
                    focusRequester,
                    userScrollEnabled,
                    horizontalAlignment,
                    spacing,
                    itemContent
                )
            )
            // The buttons come after the pager in the Box, so they are drawn above the pages. The
            // start and end padding values reach only the buttons.
            CarouselNavButtons(pagerState, contentPaddingStart, contentPaddingEnd, focusRequester)
        }
    }

}
