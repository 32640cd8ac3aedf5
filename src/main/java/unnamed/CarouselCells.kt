/*
 * Draws a carousel of cells in Compose. CarouselCells remembers a page-count lambda, a saveable
 * CarouselPagerState, a focus requester and a map from each cell to its content lambda, then hands
 * them to CarouselLayout. CarouselLayout remembers a CellLayoutMeasurePolicy and runs a subcompose
 * layout with the pager content. CarouselNavButtons shows previous and next buttons based on the
 * pager's current page, with click handlers built from a remembered coroutine scope.
 * ConversationAvatar draws an optional network avatar in a sized box. Each function follows one
 * protocol: open a restart group, fold per-argument change bits into a dirty mask, run or skip the
 * body, then register a block that reruns it with the same arguments.
 */
package unnamed

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayoutKt
import androidx.compose.ui.node.ComposeUiNode
import java.util.LinkedHashMap
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Builds a modifier chain from avatarOffset and three dimension resources and lays out a top-start
 * box with it. The network image inside is composed only when showAvatar is true; otherwise the
 * box is left empty.
 */
public fun ConversationAvatar(showAvatar: Boolean, avatar: AvatarImage?, avatarOffset: Float, composer: UiComposer, changedFlags: Int) {
    val composerImpl = composer.startRestartGroup(-452107146)
    // Each argument owns a three-bit slot in the mask: showAvatar writes 4 or 2, avatar 32 or 16,
    // avatarOffset 256 or 128, depending on whether changed() reports a new value. The caller's
    // changedFlags are merged unconditionally.
    val dirty = ((if (composerImpl.changed(showAvatar)) 4 else 2) or changedFlags or (if (composerImpl.changed(avatar)) 32 else 16) or (if (composerImpl.changed(avatarOffset)) 256 else 128))
    // 147 selects the forced bit 0 plus the "same" bit of each slot (2, 16, 128). With
    // changedFlags 0 and nothing new, dirty is 146, and 146 and 147 is 146, so the body is
    // skipped. A new avatar gives 2|32|128 = 162, which masks to 130, so the body runs.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 147) != 146)) {
        val modifier = androidx.compose.foundation.layout.h.g(androidx.compose.foundation.layout.f.g(androidx.compose.foundation.layout.e.a(avatarOffset), DimenResources.dimensionResource(composerImpl, Dimens.zuia_carousel_avatar_padding_start), 0f, DimenResources.dimensionResource(composerImpl, Dimens.zuia_carousel_avatar_padding_end), 0f, 10), DimenResources.dimensionResource(composerImpl, Dimens.zuia_avatar_image_size))
        val policy = BoxPolicies.boxMeasurePolicy(Alignments.Companion.TopStart, false)
        val hashCode = java.lang.Long.hashCode(composerImpl.compoundKeyHash)
        val localMap = composerImpl.currentLocalMap()
        val materialized = ComposedModifierKt.c(composerImpl, modifier)
        val nodeFactory = ComposeUiNode.Companion.b
        composerImpl.startReusableNode()
        // The layout node is created on first insertion and reused on later passes; the setters
        // below then write the policy, the locals and the modifier into it.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, policy, ComposeUiNode.Companion.e)
        NodeUpdater.set(composerImpl, localMap, ComposeUiNode.Companion.d)
        val setCompositeKeyHash = ComposeUiNode.Companion.f
        // The composite key hash is written only when the node is new or the remembered hash
        // differs, so unchanged passes do no update.
        if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
            KeyHashes.update(hashCode, composerImpl, hashCode, setCompositeKeyHash)
        }
        NodeUpdater.set(composerImpl, materialized, ComposeUiNode.Companion.c)
        // Both branches open a replace group with different keys, so toggling showAvatar swaps the
        // whole group. The end(false) below closes whichever group was opened, and end(true) then
        // closes the reusable node.
        if (showAvatar) {
            composerImpl.startReplaceGroup(-1605791627)
            // Stays empty when avatar or its uri is null; the default avatar drawable is passed to
            // networkImage in either case.
            var uri: String = ""
            if (avatar != null && avatar.uri != null) {
                uri = avatar.uri!!.toString()
            }
            NetworkImages.networkImage(uri, null, Drawables.zuia_conversation_avatar_default, 0, null, ImageScales.defaultScale, 0f, false, composerImpl, 0, 438)
        } else {
            composerImpl.startReplaceGroup(-1617148570)
        }
        composerImpl.end(false)
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    // A null scope means nothing read here can trigger a rerun. Otherwise the scope keeps the
    // original arguments and changedFlags for the next pass.
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = RecomposeBlock(showAvatar, avatar, avatarOffset, changedFlags)
    }
}

/**
 * Remembers everything the pager needs and forwards the cells, sizes and per-cell content map to
 * CarouselLayout, with CarouselCellPager as its content lambda.
 */
public fun CarouselCells(
    cellData: FrozenList,
    foregroundColor: Long,
    backgroundColor: Long,
    modifier: Modifier?,
    avatar: AvatarImage?,
    showAvatar: Boolean,
    content: ComposableLambdaImpl,
    composer: UiComposer?,
    changedFlags: Int
) {
    val composerImpl = composer!!.startRestartGroup(1357446892)
    // 3072 fixes the modifier slot instead of comparing it, so the modifier never forces a rerun.
    // Content is not compared, and its slot (bits 19-21) comes only from changedFlags.
    val dirty = changedFlags or (if (composerImpl.changed(cellData)) 4 else 2) or (if (composerImpl.changed(foregroundColor)) 32 else 16) or (if (composerImpl.changed(backgroundColor)) 256 else 128) or 3072 or (if (composerImpl.changed(avatar)) 16384 else 8192) or (if (composerImpl.changed(showAvatar)) 131072 else 65536)
    val restartModifier: Modifier?
    if (composerImpl.shouldExecute(dirty and 1, (599187 and dirty) != 599186)) {
        val cellDataFlags = dirty and 14
        val cellDataChanged = if (cellDataFlags == 4) 1 else 0
        var cachedCount: Any? = composerImpl.rememberedValue()
        val empty = UiComposer.Companion.Empty
        // cellDataFlags == 4 means cellData was reported changed. The lambda reads cellData.size
        // when it is called, so a list of 5 cells gives 5 pages until a new list arrives.
        if (cellDataChanged != 0 || cachedCount == empty) {
            cachedCount = { cellData.size }
            composerImpl.updateRememberedValue(cachedCount)
        }
        val pageCount = cachedCount as () -> Int
        val pagerDefault = androidx.compose.foundation.pager.h.a_4
        val inputs = arrayOfNulls<Any>(0)
        val saver = CarouselPagerState.Saver
        val stateChanged = composerImpl.changed(0) or composerImpl.changed(0f) or composerImpl.changed(pageCount)
        var stateFactory: Any? = composerImpl.rememberedValue()
        // The factory is replaced whenever the pageCount lambda instance changes, and that lambda
        // is replaced only when cellData changes.
        if (stateChanged || stateFactory == empty) {
            stateFactory = ValueProducer(pageCount, 1)
            composerImpl.updateRememberedValue(stateFactory)
        }
        val pagerState = Saveables.rememberSaveable(inputs, saver, stateFactory as () -> Any?, composerImpl, 0) as CarouselPagerState
        // Written on every pass so the pager reads the current lambda even when rememberSaveable
        // returns an instance that was saved or built earlier.
        pagerState.pageCountState.value = pageCount
        val pagerPadding = DimenResources.dimensionResource(composerImpl, Dimens.zuia_carousel_cell_pager_padding)
        var cachedFocus: Any? = composerImpl.rememberedValue()
        // Created once and never replaced, so CarouselCellPager receives the same focusRequester
        // on every pass.
        if (cachedFocus == empty) {
            cachedFocus = androidx.compose.ui.focus.d()
            composerImpl.updateRememberedValue(cachedFocus)
        }
        val focusRequester = cachedFocus as androidx.compose.ui.focus.d
        val contentsChanged = if (cellDataFlags == 4) 1 else 0
        var cachedContents: Any? = composerImpl.rememberedValue()
        // Rebuilt whenever cellData changes. Each cell maps to its own nested content lambda built
        // from content and the cell, and the LinkedHashMap keeps list order. Equal cells collapse
        // into one entry at the first one's position, holding the lambda built for the last
        // duplicate.
        if (contentsChanged != 0 || cachedContents == empty) {
            val capacity = MapCapacities.capacityFor(CollectionSizes.sizeOrDefault(cellData, 10))
            // The capacity never drops below 16; a list of 3 cells still gets 16 when capacityFor
            // returns less.
            val initialCapacity = if (capacity < 16) 16 else capacity
            val map = LinkedHashMap<Any?, Any?>(initialCapacity)
            for (cell in cellData) {
                // Every element must be a CarouselCell; any other element type throws
                // ClassCastException here.
                val cellContent = CellContent(content, cell as CarouselCell)
                val impl = ComposableLambdaImpl(-98833458, true, cellContent)
                val wrapper = CellContentWrapper(impl)
                val impl1 = ComposableLambdaImpl(-703201834, true, wrapper)
                val holder = ComposableHolder<Any?>(impl1)
                val invoker = CellContentInvoker(holder)
                val movableContent = ComposableLambdaImpl(-328108779, true, invoker)
                map[cell] = movableContent
            }
            cachedContents = map
            composerImpl.updateRememberedValue(cachedContents)
        }
        val map = cachedContents as Map<Any?, Any?>
        var cachedSemantics: Any? = composerImpl.rememberedValue()
        if (cachedSemantics == empty) {
            cachedSemantics = CellPagerSemantics(0)
            composerImpl.updateRememberedValue(cachedSemantics)
        }
        val semanticsBlock = cachedSemantics as (Any?) -> Any?
        val companion = Modifier.Companion
        val pagerModifier = ModifierSemantics.semantics(companion, semanticsBlock)
        val avatarSize = DimenResources.dimensionResource(composerImpl, Dimens.zuia_conversation_cell_avatar_image_size)
        val carouselHeight = DimenResources.dimensionResource(composerImpl, Dimens.zuia_carousel_height)
        // Reuse the map if it is already immutable, else build an ordered immutable copy
        val cellContents: FrozenMap = (map as? FrozenMap)
            ?: (map as? ExtendableMap.Builder)?.build()
            ?: run {
                val emptyMap = OrderedFrozenMap.empty
                // An empty map returns the shared empty instance instead of building a new one.
                if (map.isEmpty()) {
                    emptyMap
                } else {
                    val builder = OrderedFrozenMapBuilder(emptyMap)
                    builder.putAll(map)
                    builder.build()
                }
            }
        // cellDataFlags passes this function's cellData change state through, so CarouselLayout
        // does not compare cellData again. 1572864 sets bits 19 and 20 of the content slot, and
        // bit 19 is the "same" bit CarouselLayout's skip check requires for content.
        CarouselLayout(cellData, avatarSize, pagerPadding, carouselHeight, cellContents, pagerModifier, ComposableLambdas.rememberLambda(1077183618, CarouselCellPager(pagerState, pagerPadding, foregroundColor, backgroundColor, focusRequester, cellData, showAvatar, avatar, map), composerImpl), composerImpl, (cellDataFlags or 1572864))
        restartModifier = companion
    } else {
        composerImpl.skipToGroupEnd()
        restartModifier = modifier
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = RecomposeCells(cellData, foregroundColor, backgroundColor, restartModifier, avatar, showAvatar, content, changedFlags)
    }
}

/**
 * Shows a previous button while the pager is past its first page and a next button while it is
 * before its last page. Each button is aligned to a box edge and has its own semantics, test tag
 * and remembered click handler.
 */
public fun CarouselNavButtons(
    pagerState: CarouselPagerState,
    foregroundColor: Long,
    backgroundColor: Long,
    focusRequester: androidx.compose.ui.focus.d,
    composer: UiComposer,
    changedFlags: Int
) {
    val composerImpl = composer.startRestartGroup(1996962273)
    // pagerState, foregroundColor and backgroundColor occupy slots 1 to 3 (32/16, 256/128,
    // 2048/1024). Slots 0 and 4 are not compared and come only from changedFlags.
    val dirty = changedFlags or (if (composerImpl.changed(pagerState)) 32 else 16) or (if (composerImpl.changed(foregroundColor)) 256 else 128) or (if (composerImpl.changed(backgroundColor)) 2048 else 1024)
    // 9363 keeps bit 0 and the "same" bits 2, 16, 128, 1024 and 8192. Unchanged compared arguments
    // give 1168, so skipping also needs changedFlags to carry 2 and 8192.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 9363) != 9362)) {
        var cachedScope: Any? = composerImpl.rememberedValue()
        val empty = UiComposer.Companion.Empty
        if (cachedScope == empty) {
            // Created once for this slot and reused, so the click handlers keep a stable scope;
            // they are still rebuilt below if the scope instance changes.
            cachedScope = CompositionScopes.create(EmptyCoroutineContext, composerImpl)
            composerImpl.updateRememberedValue(cachedScope)
        }
        val coroutineScope = cachedScope as TaskScope
        val currentPage = pagerState.currentPageIndex()
        val boxScope = androidx.compose.foundation.layout.c.a
        // With 3 pages, page 0 shows only next, page 2 shows only previous, and page 1 shows both.
        // A single page shows neither, because 0 > 0 and 0 < 0 are both false.
        if (currentPage > 0) {
            composerImpl.startReplaceGroup(1911381348)
            val icon = Painters.painterFor(composerImpl, Drawables.zuia_ic_carousel_prev_arrow)
            val label = Texts.stringFor(composerImpl, Strings.zuia_previous_carousel_button_accessibility_label)
            val aligned = boxScope.a(Alignments.Companion.CenterStart)
            var cachedSemantics: Any? = composerImpl.rememberedValue()
            if (cachedSemantics == empty) {
                cachedSemantics = PrevButtonSemantics(0)
                composerImpl.updateRememberedValue(cachedSemantics)
            }
            val buttonModifier = ModifierSemantics.semantics(aligned, cachedSemantics as (Any?) -> Any?)
            // (dirty and 112) == 32 means pagerState was reported changed, which forces a new
            // PreviousPageClick.
            val clickChanged = ((dirty and 112) == 32) or composerImpl.changedInstance(coroutineScope)
            var cachedClick: Any? = composerImpl.rememberedValue()
            if (clickChanged || cachedClick == empty) {
                cachedClick = PreviousPageClick(coroutineScope, pagerState, focusRequester)
                composerImpl.updateRememberedValue(cachedClick)
            }
            val onClick = cachedClick as () -> Unit
            // Flags for navButton: shifting by 6 moves the foreground slot (bits 7-9) into slot 0
            // and the background slot (bits 10-12) into slot 1. 24576 marks slot 4, the constant
            // test tag, as unchanging.
            CarouselButtons.navButton(foregroundColor, backgroundColor, icon, label, "ZUICarouselCellPagerPreviousButtonTestTag", onClick, buttonModifier, composerImpl, ((dirty shr 6) and 14 or 24576 or ((dirty shr 6) and 112)))
        } else {
            composerImpl.startReplaceGroup(1899439745)
        }
        composerImpl.end(false)
        // pageCount() - 1 is the last index, so with 0 pages the bound is -1 and no next button is
        // shown.
        if (pagerState.currentPageIndex() < pagerState.pageCount() - 1) {
            composerImpl.startReplaceGroup(1912424591)
            val icon = Painters.painterFor(composerImpl, Drawables.zuia_ic_carousel_next_arrow)
            val label = Texts.stringFor(composerImpl, Strings.zuia_next_carousel_button_accessibility_label)
            val aligned = boxScope.a(Alignments.Companion.CenterEnd)
            var cachedSemantics: Any? = composerImpl.rememberedValue()
            if (cachedSemantics == empty) {
                cachedSemantics = NextButtonSemantics(0)
                composerImpl.updateRememberedValue(cachedSemantics)
            }
            val buttonModifier = ModifierSemantics.semantics(aligned, cachedSemantics as (Any?) -> Any?)
            val clickChanged = composerImpl.changedInstance(coroutineScope) or ((dirty and 112) == 32)
            var cachedClick: Any? = composerImpl.rememberedValue()
            if (clickChanged || cachedClick == empty) {
                cachedClick = NextPageClick(coroutineScope, pagerState, focusRequester)
                composerImpl.updateRememberedValue(cachedClick)
            }
            val onClick = cachedClick as () -> Unit
            CarouselButtons.navButton(foregroundColor, backgroundColor, icon, label, "ZUICarouselCellPagerNextButtonTestTag", onClick, buttonModifier, composerImpl, ((dirty shr 6) and 14 or 24576 or ((dirty shr 6) and 112)))
        } else {
            composerImpl.startReplaceGroup(1899439745)
        }
        composerImpl.end(false)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = RecomposeNavButtons(pagerState, foregroundColor, backgroundColor, focusRequester, changedFlags)
    }
}

/**
 * Runs a subcompose layout whose remembered measure policy holds the sizes, the cells, the
 * per-cell content map and the content lambda.
 */
public fun CarouselLayout(
    cellData: FrozenList,
    avatarSize: Float,
    pagerPadding: Float,
    carouselHeight: Float,
    cellContents: FrozenMap,
    modifier: Modifier,
    content: ComposableLambdaImpl,
    composer: UiComposer,
    changedFlags: Int
) {
    val composerImpl = composer.startRestartGroup(-2057037358)
    // Unlike the other arguments, cellData is compared only when changedFlags leaves bits 1-2
    // clear; otherwise the caller's slot value is kept.
    val dirty = ((if ((changedFlags and 6) == 0) changedFlags or (if (composerImpl.changed(cellData)) 4 else 2) else changedFlags) or (if (composerImpl.changed(avatarSize)) 32 else 16) or (if (composerImpl.changed(pagerPadding)) 256 else 128) or (if (composerImpl.changed(carouselHeight)) 2048 else 1024) or (if (composerImpl.changed(cellContents)) 16384 else 8192) or (if (composerImpl.changed(modifier)) 131072 else 65536))
    if (composerImpl.shouldExecute(dirty and 1, (599187 and dirty) != 599186)) {
        val filledModifier = modifier.then(androidx.compose.foundation.layout.h.a_4)
        // The policy is rebuilt when cellData, avatarSize, pagerPadding, cellContents or
        // carouselHeight reports changed (4, 32, 256, 16384 or 2048). A changed modifier or
        // content alone keeps the remembered policy.
        val inputsChanged = ((if ((dirty and 14) == 4) 1 else 0) or (if ((dirty and 112) == 32) 1 else 0) or (if ((dirty and 896) == 256) 1 else 0) or (if ((57344 and dirty) == 16384) 1 else 0) or (if ((dirty and 7168) == 2048) 1 else 0))
        var cachedPolicy: Any? = composerImpl.rememberedValue()
        if (inputsChanged != 0 || cachedPolicy == UiComposer.Companion.Empty) {
            val measurePolicy = CellLayoutMeasurePolicy(pagerPadding, avatarSize, cellData, carouselHeight, cellContents, content)
            composerImpl.updateRememberedValue(measurePolicy)
            cachedPolicy = measurePolicy
        }
        SubcomposeLayoutKt.a(filledModifier, cachedPolicy as (Any?, Any?) -> Any?, composerImpl, 0, 0)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = RecomposeLayout(cellData, avatarSize, pagerPadding, carouselHeight, cellContents, modifier, content, changedFlags)
    }
}
