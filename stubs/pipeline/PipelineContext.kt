// Stand-in for a Brightcove Player SDK pipeline context (scrambled, not served on Maven), which
// app/core/FlagReader.kt's second constructor takes.
package pipeline

interface PipelineContext
