% Stand-in for the compiled UP_analysis function, whose MATLAB source is not part of this
% project: it hands its one input back unchanged.
function result = UP_analysis(input)
    result = input;
end
