/*
 * Runs TemplateScanTask on TemplateViewModel2 with AssetListingShadow installed, so listing assets
 * under Robolectric answers as on a device, then reads the scanned frames from xmasState and
 * checks their order, names, levels, categories, image paths and default speed.
 */
package app.editor

import com.norribex.flipartify.data.model.TemplateFrame
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The template catalogue comes from assets Data_Art/<Level>/[<Category>/]<Frame>/<images>. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AssetListingShadow::class])
class TemplateScanTaskTest {

    @Test
    fun catalogueListsXmasFirstThenLevelsEasyToWorldCup() = runBlocking<Unit> {
        val context = RuntimeEnvironment.getApplication()
        val viewModel = TemplateViewModel2(context, testRepository(context))

        TemplateScanTask(viewModel).run()

        // The cast throws if the scan puts anything other than a TemplateFrame into xmasState.
        val frames = viewModel.xmasState.value.map { it as TemplateFrame }
        // Levels run Easy, Medium, Hard, World Cup; within a level the first two categories swap;
        // Xmas frames lead, named without their first two words; a frame right under its level
        // takes the level as category.
        assertEquals(
            listOf("Snowman|Hard|Xmas", "Bouncing Ball|Easy|Shape", "Cat|Easy|Animal", "Waving Man|Medium|Person",
                "Pumpkin|Medium|Halloween", "Goal Kick|World Cup|World Cup"),
            frames.map { "${it.name}|${it.level}|${it.category}" })
        // Index 2 is the Cat frame in the expected order; its paths keep the full asset prefix and
        // run frame_1 to frame_4 in order.
        val cat = frames[2]
        assertEquals((1..4).map { "Data_Art/Easy/Animal/Cat/frame_$it.png" }, cat.pathFramesList!!.toList())
        assertEquals(4, cat.fpsDefault)
    }
}
